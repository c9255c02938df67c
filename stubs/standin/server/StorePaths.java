/*
 * Server stand-in: coins, tasks, props, prizes, exchanges and delivery addresses. Part of the backend's
 * small working replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static standin.server.StandInServer.*;

class StorePaths {
    /** A day's task coins, as the tasks page names them. */
    static final int SHARE_COINS = 10, TALLY_COINS = 5, DYNAMIC_COINS = 10, COMMENT_COINS = 5;
    /** Coins a new user starts with. */
    static final int REGISTER_COINS = 200;
    /** Withdrawal fee: half a percent of the amount, at least one yuan. */
    static final double WITHDRAW_FEE_RATE = 0.005, WITHDRAW_FEE_MIN = 1;
    /** One withdrawal's bounds, in yuan. */
    static final int WITHDRAW_MIN = 2, WITHDRAW_MAX = 50000;

    static void register(StandInServer s) {
        Data d = s.data;

        // ---- wallet (balance and Alipay binding)
        s.on("wallet/appWalletInfo", r -> {
            Data.User u = AccountPaths.me(r);
            double frozen = 0, income = 0;
            for (JSONObject w : u.list("withdraw")) if ("处理中".equals(w.getString("status"))) frozen += w.getDoubleValue("money");
            for (JSONObject l : u.list("accountLog")) if (l.getDoubleValue("money") > 0) income += l.getDoubleValue("money");
            JSONObject o = ok();
            o.put("balance", m2(u.balance));
            o.put("frozeMoney", m2(frozen));
            o.put("totalIncome", m2(income));
            o.put("isBidAlipay", u.alipayAccount.isEmpty() ? "NO" : "YES");
            o.put("alipayAccountNum", u.alipayAccount);
            o.put("alipayAcStatus", u.alipayAccount.isEmpty() ? "0" : "1");
            o.put("isSetPayPwd", u.payPwd == null ? "NO" : "YES");
            o.put("realName", u.realName);
            o.put("hideRealName", hide(u.realName));
            o.put("hideAliRealName", hide(u.alipayName));
            o.put("idNo", u.idNo.isEmpty() ? "" : u.idNo.substring(0, 3) + "***********" + u.idNo.substring(u.idNo.length() - 4));
            o.put("isIdNoAuth", u.realName.isEmpty() ? "NO" : "YES");
            o.put("authRemark", u.realName.isEmpty() ? "未实名认证" : "已实名认证");
            return o;
        });
        s.on("withdraw/appGetUserAlipayInfo", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject o = ok();
            o.put("isSetPayPwd", u.payPwd == null ? "NO" : "YES");
            o.put("isIdAuth", u.realName.isEmpty() ? 0 : 1);
            o.put("isBidUserAlipay", u.alipayAccount.isEmpty() ? 0 : 1);
            o.put("alipayAccount", u.alipayAccount);
            o.put("alipayRealName", u.alipayName);
            o.put("realName", u.realName);
            o.put("authStatus", u.realName.isEmpty() ? "NO" : "YES");
            o.put("authRemark", u.realName.isEmpty() ? "未实名认证" : "已实名认证");
            o.put("balance", m2(u.balance));
            // what the withdraw screen reads from the same answer
            o.put("isIdNoAuth", u.realName.isEmpty() ? "NO" : "YES");
            o.put("token", Integer.toHexString(u.id * 31 + u.list("withdraw").size()));
            o.put("minAmount", WITHDRAW_MIN);
            o.put("maxAmount", WITHDRAW_MAX);
            o.put("withdrawRange", "单笔提现金额须在" + WITHDRAW_MIN + "-" + WITHDRAW_MAX + "元之间");
            o.put("withdrawNewRange", "可提现" + m2(u.balance) + "元");
            o.put("feeTips", "手续费为提现金额的0.5%，最低1元");
            return o;
        });
        s.on("withdraw/appBindAlipay", r -> {
            Data.User u = AccountPaths.me(r);
            if (u.payPwd == null) throw new Fail("请先设置交易密码");
            if (!u.payPwd.equals(r.s("payPwd"))) throw new Fail("交易密码错误");
            if (r.s("realName").isEmpty()) throw new Fail("请输入真实姓名");
            if (r.s("alipayAccount").isEmpty()) throw new Fail("请输入支付宝账号");
            if (!u.realName.isEmpty() && !u.realName.equals(r.s("realName"))) throw new Fail("支付宝姓名须与实名认证姓名一致");
            u.alipayAccount = r.s("alipayAccount");
            u.alipayName = r.s("realName");
            return okWith("successMsg", "绑定成功", "realName", hide(u.alipayName), "nohideRealName", u.alipayName, "alipayAccount", u.alipayAccount);
        });
        registerWithdraw(s);
        registerStore(s);
    }

    /** A new user's welcome coins, and the new-user red packet paid into the wallet. */
    static void newUser(Data d, Data.User u) {
        u.coins += REGISTER_COINS;
        coinLog(d, u, REGISTER_COINS, "注册奖励");
        WalletPaths.newUserPrize(d, u);
    }

    /** Virtual goods (a phone number is asked for) end in 话费 or 卡; the others are sent to the user's address. */
    static boolean virtual(JSONObject prize) {
        String n = prize.getString("prizeName");
        return n.endsWith("话费") || n.endsWith("卡");
    }

    static JSONObject prizeOf(Data d, int id) {
        JSONObject p = d.find(d.shared("prize"), "prizeID", id);
        if (p == null) throw new Fail("奖品不存在");
        return p;
    }

    static JSONObject propOf(Data d, int id) {
        JSONObject p = d.find(d.shared("props"), "propID", id);
        if (p == null) throw new Fail("道具不存在");
        return p;
    }

    /** The prop's price after its discount: the first prop (the mend card) is sold at 80%. */
    static int propPrice(Data d, JSONObject p) {
        return p == d.shared("props").get(0) ? p.getIntValue("price") * 8 / 10 : p.getIntValue("price");
    }

    static void checkExchange(Data.User u, JSONObject p) {
        if (p.getIntValue("stock") <= 0) throw new Fail("奖品已兑完");
        if (u.coins < p.getIntValue("coins")) throw new Fail("金币不足，还差" + (p.getIntValue("coins") - u.coins) + "金币");
        if (!virtual(p) && u.list("address").isEmpty()) throw new Fail("收货地址不能为空");
    }

    static void registerStore(StandInServer s) {
        Data d = s.data;
        s.on("prize/appPrizeList", r -> {
            Data.User u = r.user();
            JSONArray l = new JSONArray();
            for (JSONObject p : d.shared("prize")) {
                l.add(obj("entityID", p.getIntValue("prizeID"), "prizeName", p.getString("prizeName"), "shortName", p.getString("prizeName"),
                        "exchangeCoin", p.getIntValue("coins"), "prizeCount", p.getIntValue("stock"), "marketPrice", p.getIntValue("coins") / 10,
                        "prizeDescription", p.getString("remark"), "exchangeFlow", virtual(p) ? "填写手机号，确认兑换" : "确认收货地址，确认兑换",
                        "importantExplain", "兑换后金币不退还", "isDummyGoods", virtual(p) ? 1 : 0, "prompt", virtual(p) ? "请填写充值的手机号" : "",
                        "limitCount", 1, "textField", virtual(p) ? "请输入手机号" : "", "imgUrl", "", "isShow", 1));
            }
            return okWith("prizeList", l, "bannerList", arr(), "totalCoin", u == null ? 0 : u.coins);
        });
        s.on("prize/appPrizeDetail", r -> {
            JSONObject p = prizeOf(d, r.i("prizeID"));
            return okWith("entityID", p.getIntValue("prizeID"), "prizeName", p.getString("prizeName"), "exchangeCoin", p.getIntValue("coins"),
                    "marketPrice", p.getIntValue("coins") / 10.0, "imgUrl", "", "prizeDescription", p.getString("remark"),
                    "isDummyGoods", virtual(p) ? 1 : 0, "textField", virtual(p) ? "请输入手机号" : "", "prompt", virtual(p) ? "请填写充值的手机号" : "");
        });
        s.on("prize/appCheckUserInfo", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = prizeOf(d, r.i("prizeID"));
            checkExchange(u, p);
            if (virtual(p)) return okWith("promptInfo", "请填写充值的手机号");
            JSONObject a = u.list("address").get(0);
            return okWith("promptInfo", a.getString("address") + "," + a.getString("receiver") + "," + a.getString("phone"));
        });
        s.on("prize/appPrizeExchange", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = prizeOf(d, r.i("prizeID"));
            checkExchange(u, p);
            if (virtual(p) && !r.s("remark").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            int coins = p.getIntValue("coins");
            u.coins -= coins;
            p.put("stock", p.getIntValue("stock") - 1);
            coinLog(d, u, -coins, "兑换" + p.getString("prizeName"));
            JSONObject a = virtual(p) ? null : u.list("address").get(0);
            u.list("exchange").add(0, obj("prizeName", p.getString("prizeName"), "exchangCoin", coins, "exchangeDate", Data.now(),
                    "dealStatus", "处理中", "receiveInfo", a == null ? r.s("remark") : a.getString("address")));
            return ok("兑换成功，消耗" + coins + "金币");
        });
        s.on("prizeExchangeRecord/appGetPrizeExchangDetail", r -> okWith("prizeExchangeList", AccountPaths.me(r).list("exchange")));
        s.on("addressInfo/appAddressList", r -> okWith("addressInfoList", AccountPaths.me(r).list("address")));
        s.on("addressInfo/appAddAndModifyAddress", r -> {
            Data.User u = AccountPaths.me(r);
            if (r.s("address").isEmpty()) throw new Fail("收货地址不能为空");
            if (r.s("receiver").isEmpty()) throw new Fail("收货人不能为空");
            if (!r.s("phone").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            JSONObject a = r.has("addresssInfoID") ? d.find(u.list("address"), "entityID", r.i("addresssInfoID")) : null;
            if (r.has("addresssInfoID") && a == null) throw new Fail("收货地址不存在");
            if (a == null) {
                a = obj("entityID", d.next(), "userID", u.id);
                u.list("address").add(0, a);
            }
            a.put("receiver", r.s("receiver"));
            a.put("phone", r.s("phone"));
            a.put("address", r.s("address"));
            return ok("保存成功");
        });
        s.on("userCoin/appUserCoinDetail", r -> {
            Data.User u = AccountPaths.me(r);
            java.util.List<JSONObject> l = new java.util.ArrayList<>();
            for (JSONObject c : u.list("coinLog"))
                l.add(obj("coin", c.getIntValue("coins"), "operateDetail", c.getString("remark"), "operateTime", c.getString("createTime")));
            return okWith("totalCoin", u.coins, "userCoinList", page(l, r));
        });
        s.on("userCoin/appUserCoinRule", r -> okWith("ruleList", java.util.Arrays.asList(
                obj("operate", "注册", "gainCoins", "+" + REGISTER_COINS, "ruleDescribe", "新用户注册即得"),
                obj("operate", "每日签到", "gainCoins", "+" + AccountPaths.SIGN_IN_COINS, "ruleDescribe", "每天签到一次"),
                obj("operate", "补签", "gainCoins", "0", "ruleDescribe", "使用一张补签卡，补签最近7天内漏签的一天"),
                obj("operate", "记账", "gainCoins", "+" + TALLY_COINS, "ruleDescribe", "每天第一笔记账"),
                obj("operate", "发帖", "gainCoins", "+" + DYNAMIC_COINS, "ruleDescribe", "每天第一篇帖子"),
                obj("operate", "帖子评论", "gainCoins", "+" + COMMENT_COINS, "ruleDescribe", "每天第一条帖子评论"),
                obj("operate", "新闻评论", "gainCoins", "+" + COMMENT_COINS, "ruleDescribe", "每天第一条新闻评论"),
                obj("operate", "分享", "gainCoins", "+" + SHARE_COINS, "ruleDescribe", "每天每种分享一次"))));
        // today's tasks: each done ("1") when today's kept records show it
        s.on("userCoin/appEveryDayTask", r -> {
            Data.User u = AccountPaths.me(r);
            String today = Data.today();
            int earned = 0;
            for (JSONObject c : u.list("coinLog")) if (c.getIntValue("coins") > 0 && c.getString("createTime").startsWith(today)) earned += c.getIntValue("coins");
            return okWith("todayTotalCoin", String.valueOf(earned), "totalUserCoin", String.valueOf(u.coins),
                    "signInCount", String.valueOf(AccountPaths.continuousDays(u)), "signIn", done(u.signDays.contains(today)),
                    "jiZhang", done(today(u.list("invest"), -1, "createTime")),
                    "dynamic", done(today(d.shared("dynamic"), u.id, "publishDate")), "dyComment", done(today(d.shared("dynamicCmt"), u.id, "publishTime")),
                    "newsComment", done(today(d.shared("newsComment"), u.id, "publishTime")), "newsShare", done(shared(u, "SHARE_NEWS")),
                    "dyShare", done(shared(u, "SHARE_DYNAMIC")), "bingTuShare", done(shared(u, "SHARE_BINGTU")),
                    "platActivityShare", done(shared(u, "SHARE_PLAT_ACTIVITY")), "currentRankingShare", done(shared(u, "SHARE_CURRENT_RANKING")),
                    "wdGradeShare", done(shared(u, "SHARE_WDGRADE")), "problemPlatShare", done(shared(u, "SHARE_PROBLEM_PLAT")),
                    "appEverydayTaskBannerList", arr());
        });
        s.on("userCoin/appAddCoinAfterShare", r -> shareAward(d, AccountPaths.me(r), r.s("type")));
        // the award rankings: activity income (red packets paid into the wallet) and the fetch-shell plan's money and prizes
        s.on("accountLog/app2ActivityIncomeRanking", r -> {
            java.util.List<JSONObject> l = new java.util.ArrayList<>();
            for (Data.User u : d.users) {
                double income = 0;
                for (JSONObject a : u.list("accountLog")) if ("RED_PACKET".equals(a.getString("type"))) income += a.getDoubleValue("money");
                if (income > 0) l.add(obj("username", u.name, "actIncome", m2(income), "sort", income));
            }
            l.sort((a, b) -> Double.compare(b.getDoubleValue("sort"), a.getDoubleValue("sort")));
            return okWith("activityIncomeList", l.subList(0, Math.min(20, l.size())));
        });
        s.on("fetchShellPlan/app2ShellPlanRank", r -> {
            java.util.List<JSONObject> l = new java.util.ArrayList<>();
            for (Data.User u : d.users) {
                double money = 0;
                for (String m : DiscoverPaths.months(u)) money += DiscoverPaths.invested(u, m);
                if (money > 0) l.add(obj("username", u.name, "investTotalMoney", m2(money), "incomeTotalMoney", m2(DiscoverPaths.totalPrize(u)), "sort", money));
            }
            l.sort((a, b) -> Double.compare(b.getDoubleValue("sort"), a.getDoubleValue("sort")));
            return okWith("shellPlanIncomeList", l.subList(0, Math.min(20, l.size())));
        });
        s.on("props/appPropsList", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject p : d.shared("props")) {
                int price = propPrice(d, p);
                l.add(obj("propID", p.getIntValue("propID"), "propName", p.getString("propName"), "logoUrl", "", "price", p.getIntValue("price"),
                        "discountPrice", price == p.getIntValue("price") ? "" : String.valueOf(price)));
            }
            return okWith("appProps", l);
        });
        s.on("props/appPropDetail", r -> {
            JSONObject p = propOf(d, r.i("propID"));
            int price = propPrice(d, p);
            return okWith("propID", p.getIntValue("propID"), "propName", p.getString("propName"), "logoUrl", "", "introducation", p.getString("remark"),
                    "process", "购买后在我的道具中使用", "explain", "购买后30天内有效", "price", p.getIntValue("price"),
                    "discountPrice", price == p.getIntValue("price") ? "" : String.valueOf(price), "disPriceDes", price == p.getIntValue("price") ? "" : "金币(8折)",
                    "inventory", 99);
        });
        s.on("props/appBuyProp", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = propOf(d, r.i("propID"));
            int price = propPrice(d, p);
            if (u.coins < price) throw new Fail("金币不足，还差" + (price - u.coins) + "金币");
            u.coins -= price;
            coinLog(d, u, -price, "购买" + p.getString("propName"));
            u.list("myProp").add(0, obj("myPropID", d.next(), "propID", p.getIntValue("propID"), "propName", p.getString("propName"), "logoUrl", "",
                    "introducation", p.getString("remark"), "status", "A_NOT_USED",
                    "deadline", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() + 30 * 86400_000L))));
            return ok("购买成功，消耗" + price + "金币");
        });
        s.on("myProp/appMyPropList", r -> okWith("appMyProps", page(AccountPaths.me(r).list("myProp"), r)));
        s.on("myProp/appConfirmUse", r -> {
            JSONObject m = d.find(AccountPaths.me(r).list("myProp"), "myPropID", r.i("myPropID"));
            if (m == null) throw new Fail("道具不存在");
            if (!"A_NOT_USED".equals(m.getString("status"))) throw new Fail("道具已使用");
            return okWith("msg", "确定使用" + m.getString("propName") + "吗？");
        });
        s.on("myProp/appUseProp", r -> {
            JSONObject m = d.find(AccountPaths.me(r).list("myProp"), "myPropID", r.i("myPropID"));
            if (m == null) throw new Fail("道具不存在");
            if (!"A_NOT_USED".equals(m.getString("status"))) throw new Fail("道具已使用");
            m.put("status", "B_USING");
            return okWith("status", "B_USING", "usedLogo", "");
        });
    }

    static String done(boolean done) {
        return done ? "1" : "0";
    }

    /** Whether the list holds a record made today (by the user, when userID is given). */
    static boolean today(java.util.List<JSONObject> list, int userID, String timeKey) {
        for (JSONObject x : list) {
            if ((userID < 0 || x.getIntValue("userID") == userID) && String.valueOf(x.get(timeKey)).startsWith(Data.today())) return true;
        }
        return false;
    }

    static boolean shared(Data.User u, String type) {
        return u.list("shared").contains(obj("mark", type + " " + Data.today()));
    }

    /** The user's mend card to consume: one in use first, else an unused one. */
    static JSONObject mendCard(Data.User u) {
        JSONObject unused = null;
        for (JSONObject m : u.list("myProp")) {
            if (!"补签卡".equals(m.getString("propName"))) continue;
            if ("B_USING".equals(m.getString("status"))) return m;
            if (unused == null && "A_NOT_USED".equals(m.getString("status"))) unused = m;
        }
        if (unused == null) throw new Fail("您没有补签卡，请先到商城购买");
        return unused;
    }

    static void registerWithdraw(StandInServer s) {
        Data d = s.data;
        s.on("withdraw/appComputeFee", r -> {
            if (r.d("money") <= 0) throw new Fail("请输入提现金额");
            return okWith("fee", m2(fee(r.d("money"))), "realMoney", m2(r.d("money") - fee(r.d("money"))));
        });
        s.on("withdraw/appUserWithdraw", r -> {
            Data.User u = AccountPaths.me(r);
            double m = r.d("money");
            if (u.alipayAccount.isEmpty()) throw new Fail("请先绑定支付宝账号");
            if (u.payPwd == null) throw new Fail("请先设置交易密码");
            if (!u.payPwd.equals(r.s("payPwd"))) throw new Fail("交易密码错误");
            if (m <= 0) throw new Fail("请输入提现金额");
            if (m > u.balance) throw new Fail("提现金额不能大于可用余额");
            if (m <= fee(m)) throw new Fail("提现金额须大于手续费");
            u.balance = r2(u.balance - m);
            // the records and the detail show the account type and the status as sent
            JSONObject w = obj("withdrawID", d.next(), "money", r2(m), "fee", r2(fee(m)), "account", u.alipayAccount, "accountType", "支付宝",
                    "status", "处理中", "operateTime", Data.now());
            u.list("withdraw").add(0, w);
            u.list("accountLog").add(0, obj("accountLogID", d.next(), "money", -r2(m), "type", "WITHDRAW", "remark", "提现", "createTime", Data.now(), "balance", u.balance));
            return okWith("aliAccount", u.alipayAccount, "amount", m2(m), "fee", m2(fee(m)), "operateTime", w.getString("operateTime"), "withdrawID", w.getIntValue("withdrawID"));
        });
        s.on("withdraw/appBalanceWithdrawList", r -> {
            java.util.List<JSONObject> l = new java.util.ArrayList<>();
            for (JSONObject w : AccountPaths.me(r).list("withdraw"))
                l.add(obj("withdrawID", w.getIntValue("withdrawID"), "withdrawMoney", m2(w.getDoubleValue("money")), "operateTime", w.getString("operateTime"),
                        "dealStatus", w.getString("status"), "account", w.getString("account"), "accountType", w.getString("accountType")));
            r.p.put("pageNumber", r.s("pageNum"));
            return okWith("withdrawList", page(l, r));
        });
        s.on("withdraw/appWithdrawDetail", r -> {
            JSONObject w = d.find(AccountPaths.me(r).list("withdraw"), "withdrawID", r.i("withdrawID"));
            if (w == null) throw new Fail("提现记录不存在");
            return okWith("aliAccount", w.getString("account"), "amount", m2(w.getDoubleValue("money")), "fee", m2(w.getDoubleValue("fee")),
                    "operateTime", w.getString("operateTime"), "operateStatus", w.getString("status"), "remark", "处理中".equals(w.getString("status")) ? "处理中" : "已到账");
        });
    }

    static double fee(double money) {
        return r2(Math.max(WITHDRAW_FEE_MIN, money * WITHDRAW_FEE_RATE));
    }

    static String hide(String name) {
        return name.isEmpty() ? "" : "*" + name.substring(1);
    }

    static void coinLog(Data d, Data.User u, int coins, String remark) {
        u.list("coinLog").add(0, obj("userCoinID", d.next(), "coins", coins, "remark", remark, "balance", u.coins,
                "createTime", Data.now(), "time", System.currentTimeMillis()));
    }

    /** Coins for a day's task, once a day for each kind; false when today's are paid already. */
    static boolean award(Data d, Data.User u, String type, int coins, String remark) {
        String mark = type + " " + Data.today();
        for (JSONObject x : u.list("shared")) {
            if (mark.equals(x.getString("mark"))) return false;
        }
        u.list("shared").add(obj("mark", mark));
        u.coins += coins;
        coinLog(d, u, coins, remark);
        return true;
    }

    /** Coins for sharing, once a day for each kind. */
    static JSONObject shareAward(Data d, Data.User u, String type) {
        if (!award(d, u, type, SHARE_COINS, "分享奖励")) return ok("今日已领取分享奖励");
        JSONObject o = ok("分享成功，金币+" + SHARE_COINS);
        o.put("coins", u.coins);
        return o;
    }
}
