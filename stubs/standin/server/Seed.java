/*
 * Server stand-in: the catalogue it starts with (platforms, banks, funds, stocks, news, store items,
 * loans and grades). Records that users add are kept beside it. Part of the backend's small working
 * replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.server.StandInServer.obj;

class Seed {

    static void seed(Data d) {
        String[][] plats = {
                {"陆金所", "lujinsuo", "P2P", "2011-09-01", "0"},
                {"人人贷", "renrendai", "P2P", "2010-10-01", "0"},
                {"拍拍贷", "paipaidai", "P2P", "2007-06-01", "0"},
                {"宜人贷", "yirendai", "P2P", "2012-03-01", "0"},
                {"积木盒子", "jimuhezi", "P2P", "2013-08-01", "0"},
                {"余额宝", "yuebao", "CURRENT", "2013-06-13", "0"},
                {"微信理财通", "licaitong", "CURRENT", "2014-01-15", "0"},
                {"小赢理财", "xiaoyinglicai", "P2P", "2014-10-01", "1"},
        };
        List<JSONObject> platforms = d.shared("platform");
        for (String[] p : plats) {
            int id = d.next();
            platforms.add(obj("platID", id, "platName", p[0], "pinyin", p[1], "pinYinHeader", p[1].substring(0, 1).toUpperCase(),
                    "platType", p[2], "onlineTime", p[3], "problem", "1".equals(p[4]), "platUrl", "https://" + p[1] + ".example",
                    "level", "A", "grade", 60 + (id % 37), "userID", 0));
        }
        List<JSONObject> problems = d.shared("problemPlat");
        for (JSONObject p : platforms) {
            if (p.getBooleanValue("problem")) {
                problems.add(obj("problemPlatformID", d.next(), "platName", p.getString("platName"), "problemTime", "2018-07-10",
                        "problemType", "提现困难", "registerMoney", "5000万", "onlineTime", p.getString("onlineTime"), "area", "上海"));
            }
        }
        String[][] banks = {{"中国工商银行", "ICBC"}, {"中国建设银行", "CCB"}, {"中国农业银行", "ABC"}, {"中国银行", "BOC"}, {"招商银行", "CMB"}, {"交通银行", "BCM"}};
        for (String[] b : banks) {
            d.shared("bank").add(obj("bankID", d.next(), "bankName", b[0], "bankCode", b[1], "bankType", "COMMON", "category", b[1].substring(0, 1)));
        }
        // funds: code, name, first net value; later values grow by a fixed daily step
        String[][] funds = {{"000198", "天弘余额宝货币", "1.0000", "0.0001"}, {"110022", "易方达消费行业", "2.1500", "0.0030"},
                {"161725", "招商中证白酒指数", "0.9800", "0.0025"}, {"519674", "银河创新成长混合", "3.4100", "-0.0040"}, {"000001", "华夏成长混合", "1.1200", "0.0010"}};
        for (String[] f : funds) {
            d.shared("fund").add(obj("fundID", d.next(), "code", f[0], "fundName", f[1], "nav", Double.parseDouble(f[2]), "step", Double.parseDouble(f[3]),
                    "pinyin", f[1], "pyType", "STOCK", "pyFirLet", f[0].substring(0, 1), "enable", 1));
        }
        String[][] stocks = {{"600519", "贵州茅台", "1650.00", "12.50"}, {"000858", "五粮液", "152.30", "-1.20"}, {"601318", "中国平安", "45.60", "0.35"},
                {"600036", "招商银行", "33.20", "0.18"}, {"000001", "平安银行", "11.05", "-0.06"}};
        for (String[] s : stocks) {
            d.shared("stock").add(obj("stockID", d.next(), "code", s[0], "name", s[1], "price", Double.parseDouble(s[2]), "change", Double.parseDouble(s[3])));
        }
        String[][] news = {
                {"网贷行业月报：成交量环比回落", "行业", "本月网贷行业成交量环比回落，平均收益率维持在8%左右。"},
                {"如何给自己的投资记账", "攻略", "记账的第一步是把每一笔投资的本金、利率和期限记清楚，回款计划由系统计算。"},
                {"银行定期存款利率一览", "银行", "各大银行一年期定期存款利率在1.5%到2%之间。"},
                {"基金定投的三个误区", "基金", "定投不是稳赚，选择合适的基金和坚持同样重要。"},
                {"国债发行：三年期票面利率3.8%", "国债", "本期储蓄国债三年期票面年利率3.8%，五年期3.97%。"},
                {"股票账户如何计算持仓盈亏", "股票", "持仓盈亏=（现价-成本价）×持股数量。"},
        };
        long t = System.currentTimeMillis() - 3600_000L * news.length;
        // the home and community ads (user/app2Message), shown once a day each
        d.shared("ads").add(obj("id", "HOME", "version", "1", "repeatType", "EVERY_DAY", "enable", true,
                "gotoTitle", "新手指南", "gotoUrl", "https://www.app-host.example/appjsp/activityRule.html", "openType", "BROWER"));
        d.shared("ads").add(obj("id", "DYNAMIC", "version", "1", "repeatType", "EVERY_DAY", "enable", true,
                "gotoTitle", "社区活动", "gotoUrl", "https://www.app-host.example/appjsp/activityRule.html", "openType", "BROWER"));
        for (String[] n : news) {
            t += 3600_000L;
            d.shared("news").add(obj("newsID", d.next(), "title", n[0], "tagName", n[1], "content", n[2], "source", "理财记账",
                    "publishTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(t)), "time", t,
                    "commentCount", 0, "readCount", 0, "channel", "NEWS"));
        }
        String[][] props = {{"补签卡", "30", "可补签一次"}, {"改名卡", "50", "可修改一次昵称"}, {"置顶卡", "80", "动态置顶一天"}};
        for (String[] p : props) {
            d.shared("props").add(obj("propID", d.next(), "propName", p[0], "price", Integer.parseInt(p[1]), "remark", p[2]));
        }
        String[][] prizes = {{"10元话费", "100", "20"}, {"记账笔记本", "200", "10"}, {"30元京东卡", "300", "5"}};
        for (String[] p : prizes) {
            d.shared("prize").add(obj("prizeID", d.next(), "prizeName", p[0], "coins", Integer.parseInt(p[1]), "stock", Integer.parseInt(p[2]),
                    "remark", p[0] + "，兑换后7个工作日内发放"));
        }
        String[][] loans = {{"信用借", "5000-50000", "0.05"}, {"房抵贷", "100000-3000000", "0.04"}};
        for (String[] l : loans) {
            d.shared("loan").add(obj("loanID", d.next(), "name", l[0], "amount", l[1], "rate", l[2]));
        }
    }
}
