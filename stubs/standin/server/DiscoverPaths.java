/*
 * Server stand-in: the Discover tab: platform grades (ranked from the seeded platforms and the records
 * users keep), platform activities, the fetch-shell plan and the invest activities. Part of the backend's
 * small working replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.server.LedgerPaths.*;
import static standin.server.StandInServer.*;

/**
 * Registers the Discover handlers on the server, all reading the shared Data: the platform
 * catalogue, the news and every user's invest records. The four grade paths share one handler that
 * keeps P2P platforms without a problem and ranks them three ways through rank. It then drops the
 * grade and rate fields, which are used only for sorting, before replying. The fetch-shell paths
 * total a user's lendMoney for each yyyy-MM month through invested, and pay a prize of one
 * thousandth of that money through prize. They place that money on the WHITE to GOLD ladder of
 * GOALS through shellLevel; for example, 60000 in a month reaches SILVER, pays 60 and is 40000
 * short of GOLD. Handlers that fetch the user through AccountPaths.me read that user's records,
 * while the activity list uses r.user() and reports a balance of 0 when it has no user.
 */
class DiscoverPaths {

    static void register(StandInServer s) {
        Data d = s.data;

        // three rankings of the platforms that have no problem: by grade, by age, by the rate users get there
        Handler grades = r -> {
            List<JSONObject> plats = new ArrayList<>();
            for (JSONObject p : d.shared("platform")) if ("P2P".equals(p.getString("platType")) && !p.getBooleanValue("problem")) plats.add(p);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : plats) {
                double rate = platRate(d, p.getString("platName"));
                rows.add(obj("platName", p.getString("platName"), "platHeader", "", "onlineTime", p.getString("onlineTime"), "address", "",
                        "averageRevenue", rate < 0 ? "-" : m2(rate * 100) + "%", "tyGrade", p.getString("level"), "rongGrade", p.getString("level"),
                        "grade", p.getIntValue("grade"), "rate", rate));
            }
            rank(rows, Comparator.comparingInt(x -> -x.getIntValue("grade")), "zjRankNo", false);
            rank(rows, Comparator.comparing(x -> x.getString("onlineTime")), "tyRankNo", false);
            rank(rows, Comparator.comparingDouble(x -> -x.getDoubleValue("rate")), "rongRankNO", true);
            for (JSONObject x : rows) {
                x.remove("grade");
                x.remove("rate");
            }
            JSONArray news = new JSONArray();
            for (JSONObject n : d.shared("news")) news.add(obj("newsID", n.getString("newsID"), "title", n.getString("title"), "tagName", n.getString("tagName")));
            return okWith("platGradeList", rows, "platGradeNewList", news);
        };
        s.on("platGrade/appPlatGradeAnalyze", grades);
        s.on("platGrade/appWdzjGradeList", grades);
        s.on("wdtyGrade/appWdtyGradeList", grades);
        s.on("rong360Grade/appRong360GradeList", grades);

        // an activity for each platform that has no problem: its rate from its grade, a rebate for investing there
        s.on("platRebate/app2PlatActivityList", r -> {
            Data.User u = r.user();
            JSONArray l = new JSONArray();
            for (JSONObject p : d.shared("platform")) {
                if (!"P2P".equals(p.getString("platType")) || p.getBooleanValue("problem")) continue;
                double rate = p.getIntValue("grade") / 10.0;
                l.add(obj("platLogoUrl", "http://" + r.s("host") + "/app/img/platLogo.png?name=" + URLEncoder.encode(p.getString("platName"), StandardCharsets.UTF_8), "safeGradePic", "", "activityStatus", "ONLINE", "activityTsText", "", "activityTsColor", "#3a3a3a",
                        "joinShellPlan", p.getIntValue("grade") >= 80, "shellPic", "", "yearRate", m2(rate) + "%", "yearRateColor", "#f65e2f",
                        "incomeDescript", "年化收益", "prizeIncome", m2(10000 * rate / 100 / 12 * 0.1), "prizeDescript", "万元月返利(元)",
                        "investLimitTime", "1-12个月", "investLimitDescript", "投资期限", "labelText", p.getString("level") + "级", "labelColor", "#2a9ae9",
                        "gotoTitle", p.getString("platName"), "gotoUrl", p.getString("platUrl")));
            }
            return okWith("platActivityList", l, "balance", m2(u == null ? 0 : u.balance), "licaiBannerList", arr());
        });

        // a platform's logo: its name on a plain ground
        s.on("img/platLogo.png", r -> AccountPaths.png(160, 60, new Color(0x2A9AE9), r.s("name")));

        // the fetch-shell plan: this month's and last month's money the user put into the plan's platforms
        s.on("fetchShellPlan/app2FetchShellTJInfo", r -> {
            Data.User u = AccountPaths.me(r);
            String month = Data.today().substring(0, 7), last = lastMonth(month);
            double now = invested(u, month), before = invested(u, last);
            JSONObject info = obj("fetchTreasurePrizeMoneyUrl", "", "thisMonthTotalMoney", (int) now, "monthTotalMoney", m2(now),
                    "lastMonthTotalMoney", m2(before), "monthTotalPrizeMoney", m2(prize(now)), "friendsInvestList", arr());
            // one line for each shell level, the level reached by this month's money marked by its type
            JSONArray details = new JSONArray();
            for (int i = 0; i < LEVELS.length; i++)
                details.add(obj("shellType", LEVELS[i], "detail", NAMES[i] + "：月投资满" + GOALS[i] + "元", "keysOne", NAMES[i], "keysTwo", String.valueOf(GOALS[i]),
                        "keysOneColor", "#f65e2f", "keysTwoColor", "#f65e2f"));
            int level = shellLevel(now);
            String goal = level == LEVELS.length - 1 ? "已是最高等级" : "再投资" + m2(GOALS[level + 1] - now) + "元升级为" + NAMES[level + 1];
            return okWith("userHeader", u.header, "username", u.name, "shellGrade", LEVELS[level], "totalPrizeMoney", m2(totalPrize(u)),
                    "activityRule", "在拾贝计划的平台投资，每月按投资额的千分之一发放奖励", "imgPath", "", "goalTS", goal, "summary", "本月已投资" + m2(now) + "元",
                    "shareUrl", "http://" + r.s("host") + "/app/share/" + u.id, "title", "拾贝计划", "monthDecPrizeMoney", m2(prize(now)),
                    "investTotalInfo", info, "shellDetailInfoList", details);
        });
        s.on("fetchShellPlan/app2FetchShellHistoryList", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = new ArrayList<>();
            for (String m : months(u)) {
                double money = invested(u, m);
                l.add(obj("investTotalMoney", m2(money), "inviteCount", "0", "monthDate", m, "prizeMoney", m2(prize(money))));
            }
            return okWith("fetchShellMonthTjInfoList", page(l, r), "monthDecPriMOney", m2(prize(invested(u, Data.today().substring(0, 7)))), "totalMoney", m2(totalPrize(u)));
        });

        // the user's investments made through the activities, each with its red packet to share
        s.on("activityInvest/appUserInvestList", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject rec : u.list("invest")) {
                String key = "A" + rec.getIntValue("investRecordID");
                l.add(obj("content", "投资" + rec.getString("platName") + m2(rec.getDoubleValue("lendMoney")) + "元", "gotoUrl", "http://" + r.s("host") + "/app/activity/" + key, "hongbaoUrl", "",
                        "imgUrl", "", "investDate", rec.getString("lendDate"), "investMoney", m2(rec.getDoubleValue("lendMoney")),
                        "isTimeOut", "NO", "message", "红包" + m2(prize(rec.getDoubleValue("lendMoney"))) + "元", "platUrl", "", "title", rec.getString("platName"), "uuid", key));
            }
            return okWith("activityInvestList", page(l, r));
        });
        s.on("activityInvestShare/appAddActivityShare", r -> {
            Data.User u = AccountPaths.me(r);
            if (r.s("key").isEmpty()) throw new Fail("分享失败");
            JSONObject share = obj("shareID", d.next(), "userID", u.id, "key", r.s("key"), "createTime", Data.now());
            d.shared("activityShare").add(share);
            // the app adds this key to the activity's address it shares
            return okWith("key", share.getString("shareID"), "shareUrl", "http://" + r.s("host") + "/app/share/" + r.s("key"));
        });
    }

    /** Ranks 1, 2 ... in the order given; with skipNone, rows without a value are ranked "-". */
    static void rank(List<JSONObject> rows, Comparator<JSONObject> order, String key, boolean skipNone) {
        List<JSONObject> l = new ArrayList<>(rows);
        l.sort(order);
        int n = 0;
        for (JSONObject x : l) x.put(key, skipNone && x.getDoubleValue("rate") < 0 ? "-" : String.valueOf(++n));
    }

    /** The money-weighted annual rate users hold on a platform, or -1 with no records. */
    static double platRate(Data d, String platName) {
        List<JSONObject> recs = new ArrayList<>();
        for (Data.User u : d.users) for (JSONObject rec : u.list("invest")) if (platName.equals(rec.getString("platName"))) recs.add(rec);
        return recs.isEmpty() ? -1 : weightedRate(recs);
    }

    static double invested(Data.User u, String month) {
        double t = 0;
        for (JSONObject rec : u.list("invest")) if (rec.getString("lendDate").startsWith(month)) t += rec.getDoubleValue("lendMoney");
        return t;
    }

    /** The months the user invested in, the newest first. */
    static List<String> months(Data.User u) {
        List<String> months = new ArrayList<>();
        for (JSONObject rec : u.list("invest")) {
            String m = rec.getString("lendDate").substring(0, 7);
            if (!months.contains(m)) months.add(m);
        }
        months.sort(Comparator.reverseOrder());
        return months;
    }

    static double totalPrize(Data.User u) {
        double total = 0;
        for (String m : months(u)) total += prize(invested(u, m));
        return total;
    }

    static double prize(double money) {
        return r2(money / 1000);
    }

    static final String[] LEVELS = {"WHITE", "COLOR", "SILVER", "GOLD"}, NAMES = {"白贝壳", "彩贝壳", "银贝壳", "金贝壳"};
    static final int[] GOALS = {0, 10000, 50000, 100000};

    /** The highest level whose monthly goal the money reaches. */
    static int shellLevel(double money) {
        int level = 0;
        while (level + 1 < GOALS.length && money >= GOALS[level + 1]) level++;
        return level;
    }

    static String lastMonth(String month) {
        int y = Integer.parseInt(month.substring(0, 4)), m = Integer.parseInt(month.substring(5));
        return m == 1 ? (y - 1) + "-12" : String.format("%d-%02d", y, m - 1);
    }
}
