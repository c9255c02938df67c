/*
 * Server stand-in: funds and stocks (the fund and stock catalogue lists, fund positions with their buy,
 * redeem and timing trades, net values by day, stock positions with their buy and sell trades). Positions,
 * costs and profits are computed from the user's trades and the seeded catalogue (see Seed). Part of the
 * backend's small working replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static standin.server.StandInServer.*;

/**
 * Registers the fund and stock handlers, which keep positions, trades and timing plans in the
 * user's lists (fundPos, fundTrade, fundTiming, stockPos and stockTrade) and read the shared fund
 * and stock catalogue. No holding figure is stored: fundValues and stockValues replay a position's
 * trades in date order on each call. They add the money of each buy to cost and take the held
 * fraction of cost off on each redeem or sell, so editing or deleting any trade changes every
 * figure after it. A fund's net value for a day comes from nav: its seeded first value plus its
 * step times the days since NAV_BASE modulo 200, never below 0.1. Adding a timing plan at once
 * writes its deductions as TIMING trades, from the start day up to today or the close day,
 * whichever is earlier. For example, a monthly plan with deductTime 15 that started on the 1st
 * gives one trade on each 15th.
 */
class FundStockPaths {

    /** The day the seeded net values start from; each later day adds the fund's step. */
    static final String NAV_BASE = "2018-01-01";
    static final String[] CYCLE_KEYS = {"EVERY_DAY", "EVERY_WEEK", "EVERY_TWO_WEEK", "EVERY_MONTH"};
    static final String[] CYCLE_NAMES = {"每日", "每周", "每两周", "每月"};
    static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五"};

    static void register(StandInServer s) {
        Data d = s.data;

        // ---- funds: catalogue and net values
        s.on("fundInfo/app2FundList", r -> {
            JSONArray list = new JSONArray();
            String version = String.valueOf(d.shared("fund").size());
            if (!version.equals(r.s("version"))) {
                for (JSONObject f : d.shared("fund")) {
                    list.add(obj("fundID", f.getString("fundID"), "code", f.getString("code"), "fundName", f.getString("fundName"),
                            "pinyin", f.getString("pinyin"), "pyType", f.getString("pyType"), "pyFirLet", f.getString("pyFirLet"),
                            "enable", f.getString("fundName").contains("货币") ? 2 : f.getIntValue("enable")));
                }
            }
            return okWith("version", version, "appFundInfoList", list);
        });
        s.on("fundInfo/app2FundHistoryNav", r -> {
            JSONObject f = fundByCode(d, r.s("fundCode"));
            JSONArray list = new JSONArray();
            int page = Math.max(1, r.i("pageNum"));
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -(page - 1) * 20);
            for (int i = 0; i < 20 && !Data.day(c.getTime()).equals(NAV_BASE); i++) {
                String day = Data.day(c.getTime());
                double nav = nav(f, day), before = nav(f, addDays(day, -1));
                list.add(obj("publishDate", day, "nav", n4(nav), "changePercent", m2((nav - before) / before * 100) + "%"));
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            return okWith("appFundInfoList", list);
        });
        s.on("fundPosition/app2FundHistoryNavByTime", r -> {
            JSONObject f = fundByCode(d, r.s("fundCode"));
            String day = date(r.s("operateTime"));
            if (day.compareTo(Data.today()) > 0) return okWith("tradeStatus", "0", "nav", "0", "publishDate", "");
            return okWith("tradeStatus", "1", "nav", n4(nav(f, day)), "publishDate", day);
        });
        s.on("fundTrade/app2FundMarketValue", r -> {
            JSONObject f = fundByCode(d, r.s("fundCode"));
            double nav = nav(f, Data.today());
            return okWith("realCost", m2(num(r.s("fundShare")) * nav), "nav", n4(nav), "navTime", Data.today());
        });

        // ---- fund positions
        s.on("fundPosition/app2FundIndex", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray list = new JSONArray();
            double cost = 0, profit = 0, total = 0, yest = 0;
            for (JSONObject p : u.list("fundPos")) {
                JSONObject v = fundValues(d, u, p);
                if (v.getDoubleValue("share") <= 0 && trades(u, p).size() > 0) continue;
                cost += v.getDoubleValue("cost");
                profit += v.getDoubleValue("profit");
                total += v.getDoubleValue("total");
                yest += v.getDoubleValue("yest");
                list.add(obj("ifundID", p.getString("ifundID"), "fundName", p.getString("fundName"), "fundCode", p.getString("fundCode"),
                        "cost", m2(v.getDoubleValue("cost")), "countMsg", "持有" + m2(v.getDoubleValue("share")) + "份",
                        "profitAndLoss", m2(v.getDoubleValue("profit")), "totalProfit", m2(v.getDoubleValue("total")),
                        "yestdayProfit", m2(v.getDoubleValue("yest")), "todayProfit", ""));
            }
            return okWith("cost", m2(cost), "profit", m2(profit), "profitPCT", pct(profit, cost), "totalProfit", m2(total),
                    "totalProfitPCT", pct(total, cost), "yestdayProfit", m2(yest), "yestdayProfitPCT", pct(yest, cost), "appFundPositionList", list);
        });
        s.on("fundPosition/app2AddFundPosition", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject f = fundByID(d, r.s("fundID"));
            JSONObject p = position(d, u, f);
            addTrade(d, u, p, r, "BUY");
            return ok("记账成功");
        });
        s.on("fundTrade/app2AddFundTrade", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = fundPos(u, r.s("ifundID"));
            String type = "REDEEM".equals(r.s("tradeType")) ? "REDEEM" : "BUY";
            if ("REDEEM".equals(type)) {
                double share = num(r.s("fundShare"));
                if (share <= 0) throw new Fail("请输入赎回份额");
                if (share > fundValues(d, u, p).getDoubleValue("share") + 1e-6) throw new Fail("赎回份额超过持有份额");
            }
            addTrade(d, u, p, r, type);
            return ok("记账成功");
        });
        s.on("fundTrade/app2FastFundTrade", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject f = fundByID(d, r.s("fundID"));
            double share = num(r.s("fundShare"));
            if (share <= 0) throw new Fail("请输入持有份额");
            // the holding's cost: the principal given, else today's market value less the holding profit given
            double cost = r.s("fundCost").isEmpty() ? r2(share * nav(f, Data.today()) - num(r.s("profit"))) : num(r.s("fundCost"));
            if (cost <= 0) throw new Fail("请输入持仓成本");
            JSONObject p = position(d, u, f);
            u.list("fundTrade").add(obj("fundTradeID", d.next(), "ifundID", p.getIntValue("ifundID"), "tradeType", "QUICK", "amount", cost,
                    "fundShare", share, "nav", r2x(cost / share), "fee", 0.0, "tradeTime", Data.today(), "navTime", Data.today(),
                    "status", "1", "remark", r.s("remark")));
            return ok("记账成功");
        });
        s.on("fundPosition/app2FundPositionDetail", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = fundPos(u, r.s("ifundID"));
            JSONObject f = fundByCode(d, p.getString("fundCode"));
            JSONObject v = fundValues(d, u, p);
            List<JSONObject> ts = new ArrayList<>(trades(u, p));
            ts.sort((a, b) -> a.getString("tradeTime").equals(b.getString("tradeTime")) ? b.getIntValue("fundTradeID") - a.getIntValue("fundTradeID")
                    : b.getString("tradeTime").compareTo(a.getString("tradeTime")));
            JSONArray list = new JSONArray();
            for (JSONObject t : ts) {
                boolean pending = "0".equals(t.getString("status"));
                list.add(obj("fundTradeID", t.getString("fundTradeID"), "tradeType", typeShow(t), "tradeTypeShow", typeShow(t),
                        "tradeTime", t.getString("tradeTime"), "status", pending ? "确认中" : "已确认",
                        "fundShare", m2(t.getDoubleValue("fundShare")), "netWorth", n4(t.getDoubleValue("nav")), "tradeCost", m2(t.getDoubleValue("amount"))));
            }
            double navNow = nav(f, Data.today()), navYest = nav(f, addDays(Data.today(), -1));
            boolean timing = timing(u, p) != null && "OPEN".equals(timing(u, p).getString("status"));
            JSONObject o = okWith("version", String.valueOf(ts.size()), "ifundID", p.getString("ifundID"), "fundName", p.getString("fundName"),
                    "fundCode", p.getString("fundCode"), "status", timing ? "1" : "2", "nav", n4(navNow),
                    "changePercent", m2((navNow - navYest) / navYest * 100) + "%", "fundShare", m2(v.getDoubleValue("share")),
                    "fundCost", m2(v.getDoubleValue("cost")), "todayProfit", "", "yestDayProfit", m2(v.getDoubleValue("yest")),
                    "profitAndLoss", m2(v.getDoubleValue("profit")), "prftAndLsPCT", pct(v.getDoubleValue("profit"), v.getDoubleValue("cost")),
                    "totalProfit", m2(v.getDoubleValue("total")), "totalProfitPCT", pct(v.getDoubleValue("total"), v.getDoubleValue("bought")),
                    "profitType", p.getString("profitType"), "profitTypeShow", "CASH".equals(p.getString("profitType")) ? "现金分红" : "红利复投",
                    "pripNav", n4(navYest), "remark", p.getString("remark"));
            o.put("appFundTradeList", Math.max(1, r.i("pageNum")) > 1 ? new JSONArray() : list);
            return o;
        });
        s.on("fundPosition/app2HistoryFundRecord", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : u.list("fundPos")) {
                JSONObject v = fundValues(d, u, p);
                if (v.getDoubleValue("share") > 0 || trades(u, p).isEmpty()) continue;
                list.add(obj("ifundID", p.getString("ifundID"), "fundName", p.getString("fundName"), "fundCode", p.getString("fundCode"),
                        "totalProfit", m2(v.getDoubleValue("total")), "prftAndLsPCT", pct(v.getDoubleValue("total"), v.getDoubleValue("bought")),
                        "sort", v.getDoubleValue("total")));
            }
            if (r.s("order").contains("ASC")) list.sort((a, b) -> Double.compare(a.getDoubleValue("sort"), b.getDoubleValue("sort")));
            else if (r.s("order").contains("DESC")) list.sort((a, b) -> Double.compare(b.getDoubleValue("sort"), a.getDoubleValue("sort")));
            return okWith("appFundPositionList", list);
        });
        s.on("fundPosition/app2CheckedUserFund", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject f = fundByID(d, r.s("fundID"));
            for (JSONObject p : u.list("fundPos")) {
                if (p.getString("fundCode").equals(f.getString("code")) && fundValues(d, u, p).getDoubleValue("share") > 0) {
                    if ("Timing".equals(r.s("type")) && timing(u, p) != null) throw new Fail("该基金已有定投计划");
                    throw new Fail("已持有" + f.getString("fundName") + "，是否直接申购？");
                }
            }
            return ok();
        });
        s.on("fundPosition/app2ModifyFundProfitType", r -> {
            JSONObject p = fundPos(AccountPaths.me(r), r.s("ifundID"));
            p.put("profitType", "RECAST".equals(r.s("profitType")) ? "RECAST" : "CASH");
            return ok("修改成功");
        });
        s.on("fundPosition/app2DelFundPosition", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = fundPos(u, r.s("ifundID"));
            u.list("fundTrade").removeAll(trades(u, p));
            u.list("fundPos").remove(p);
            return ok("删除成功");
        });

        // ---- fund trades
        s.on("fundTrade/app2GetFundTrade", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject t = fundTrade(u, r.s("fundTradeID"));
            double amount = t.getDoubleValue("amount"), fee = t.getDoubleValue("fee");
            return okWith("status", t.getString("status"), "tradeType", typeShow(t), "tradeTime", t.getString("tradeTime"),
                    "tradeTimeShow", weekDay(t.getString("tradeTime")), "navTime", t.getString("navTime"),
                    "giveOutTime", t.getString("tradeTime"), "giveOutTimeShow", weekDay(t.getString("tradeTime")),
                    "realCost", m2(amount), "fundShare", m2(t.getDoubleValue("fundShare")), "nav", n4(t.getDoubleValue("nav")),
                    "netWorth", n4(t.getDoubleValue("nav")), "fee", m2(fee), "remark", t.getString("remark"),
                    "dividendType", "RECAST".equals(t.getString("dividendType")) ? "红利复投" : "现金分红");
        });
        s.on("fundTrade/app2ModifyTrade4Remark", r -> {
            fundTrade(AccountPaths.me(r), r.s("fundTradeID")).put("remark", r.s("remark"));
            return ok("修改成功");
        });
        s.on("fundTrade/app2ModifyTrade4FundShare", r -> {
            double share = num(r.s("fundShare"));
            if (share <= 0) throw new Fail("请输入份额");
            fundTrade(AccountPaths.me(r), r.s("fundTradeID")).put("fundShare", share);
            return ok("修改成功");
        });
        s.on("fundTrade/app2ModifyTrade4Fee", r -> {
            JSONObject t = fundTrade(AccountPaths.me(r), r.s("fundTradeID"));
            double fee = num(r.s("fee"));
            if (fee < 0) throw new Fail("请输入费用");
            t.put("fee", fee);
            if ("BUY".equals(t.getString("tradeType")) || "TIMING".equals(t.getString("tradeType"))) {
                t.put("fundShare", r2x((t.getDoubleValue("amount") - fee) / t.getDoubleValue("nav")));
            }
            return ok("修改成功");
        });
        s.on("fundTrade/app2ChangeTradeType", r -> {
            JSONObject t = fundTrade(AccountPaths.me(r), r.s("fundTradeID"));
            t.put("dividendType", "RECAST".equals(t.getString("dividendType")) ? "CASH" : "RECAST");
            return ok("修改成功");
        });
        s.on("fundTrade/app2DelFundTrade", r -> {
            Data.User u = AccountPaths.me(r);
            u.list("fundTrade").remove(fundTrade(u, r.s("fundTradeID")));
            return ok("删除成功");
        });

        // ---- fund timing plans
        s.on("fundPosition/app2AddFundTiming", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = r.has("ifundID") ? fundPos(u, r.s("ifundID")) : position(d, u, fundByID(d, r.s("fundID")));
            double money = num(r.s("timingMoney"));
            if (money <= 0) throw new Fail("请输入定投金额");
            int cycle = cycle(r.s("policyType"));
            String start = date(r.s("startTime"));
            JSONObject plan = timing(u, p);
            if (plan == null) {
                plan = obj("timingPolicyID", d.next(), "ifundID", p.getIntValue("ifundID"));
                u.list("fundTiming").add(plan);
            }
            plan.putAll(obj("policyType", CYCLE_KEYS[cycle], "deductTime", Math.max(1, r.i("deductTime")), "startTime", start,
                    "closeTime", r.has("closeTime") ? date(r.s("closeTime")) : "", "timingMoney", money, "fee", num(r.s("fee")),
                    "feeType", r.s("feeType"), "remark", r.s("remark"), "status", "OPEN"));
            // the plan's deductions up to today become timing trades
            JSONObject f = fundByCode(d, p.getString("fundCode"));
            String end = plan.getString("closeTime").isEmpty() || plan.getString("closeTime").compareTo(Data.today()) > 0 ? Data.today() : plan.getString("closeTime");
            for (String day = start; day.compareTo(end) <= 0; day = addDays(day, 1)) {
                if (!deducts(plan, day)) continue;
                double fee = "Y".equals(plan.getString("feeType")) ? plan.getDoubleValue("fee") : money * plan.getDoubleValue("fee") / 100;
                u.list("fundTrade").add(obj("fundTradeID", d.next(), "ifundID", p.getIntValue("ifundID"), "tradeType", "TIMING", "amount", money,
                        "fundShare", r2x((money - fee) / nav(f, day)), "nav", nav(f, day), "fee", fee, "tradeTime", day, "navTime", day,
                        "status", "1", "remark", plan.getString("remark")));
            }
            return ok("定投设置成功");
        });
        s.on("fundTimingPolicy/app2FundTimingPolicy", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject plan = timing(u, fundPos(u, r.s("ifundID")));
            // the app reads an error that starts with "查询" as no plan
            if (plan == null) throw new Fail("查询不到定投计划");
            int cycle = cycle(plan.getString("policyType"));
            int day = plan.getIntValue("deductTime");
            String deduct = cycle == 0 ? "-" : cycle == 3 ? day + "日" : WEEK_DAYS[Math.min(5, Math.max(1, day)) - 1];
            return okWith("timingPolicyID", plan.getString("timingPolicyID"), "polciyStatus", "OPEN".equals(plan.getString("status")) ? "进行中" : "已结束",
                    "policyType", CYCLE_NAMES[cycle], "deductTime", deduct, "timingMoney", m2(plan.getDoubleValue("timingMoney")),
                    "startTime", plan.getString("startTime"));
        });
        s.on("fundTimingPolicy/app2CloseFundTiming", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject plan = d.find(u.list("fundTiming"), "timingPolicyID", r.i("timingPolicyID"));
            if (plan == null) throw new Fail("定投计划不存在");
            plan.put("status", "OPEN".equals(plan.getString("status")) ? "CLOSE" : "OPEN");
            return ok("OPEN".equals(plan.getString("status")) ? "定投已开启" : "定投已关闭");
        });

        // ---- stocks
        s.on("stockInfo/app2StockList", r -> {
            JSONArray list = new JSONArray();
            int version = d.shared("stock").size();
            if (r.i("version") != version) {
                for (JSONObject st : d.shared("stock")) {
                    list.add(obj("stockID", st.getString("stockID"), "name", st.getString("name"), "code", st.getString("code"),
                            "pinyin", st.getString("code"), "pinyinHead", st.getString("code").substring(0, 1)));
                }
            }
            return okWith("version", version, "appStocks", list);
        });
        Handler trade = r -> {
            Data.User u = AccountPaths.me(r);
            double amount = num(r.s("amount")), price = num(r.s("price"));
            if (amount <= 0) throw new Fail("请输入股数");
            if (price <= 0) throw new Fail("请输入单价");
            String type = "SELL".equals(r.s("type")) ? "SELL" : "BUY";
            JSONObject p = r.has("stockPositionID") && r.i("stockPositionID") > 0 ? stockPos(u, r.i("stockPositionID")) : null;
            if (p == null) {
                ensureBook(d, u, "STOCK");
                JSONObject st = null;
                for (JSONObject x : d.shared("stock")) if (x.getString("stockID").equals(r.s("stockID"))) st = x;
                if (st == null) throw new Fail("请选择股票");
                for (JSONObject x : u.list("stockPos")) {
                    if (x.getIntValue("stockID") == st.getIntValue("stockID") && stockValues(d, u, x).getIntValue("hold") > 0) p = x;
                }
                if (p == null) {
                    p = obj("stockPositionID", d.next(), "stockID", st.getIntValue("stockID"), "code", st.getString("code"), "name", st.getString("name"), "price", "");
                    u.list("stockPos").add(p);
                }
            }
            if ("SELL".equals(type) && amount > stockValues(d, u, p).getIntValue("hold")) throw new Fail("卖出股数超过持有股数");
            u.list("stockTrade").add(obj("stockTradeID", d.next(), "stockPositionID", p.getIntValue("stockPositionID"), "type", type,
                    "amount", (int) amount, "price", price, "tradeDate", r.has("operateTime") ? date(r.s("operateTime")) : Data.today(), "remark", r.s("remark")));
            return ok("记账成功");
        };
        s.on("stockTrade/app2StockTrade", trade);
        s.on("stockPosition/app2UserStockSummary", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> list = new ArrayList<>();
            double market = 0, daily = 0, hold = 0, total = 0, cost = 0;
            for (JSONObject p : u.list("stockPos")) {
                JSONObject v = stockValues(d, u, p);
                if (v.getIntValue("hold") <= 0) continue;
                market += v.getDoubleValue("market");
                daily += v.getDoubleValue("daily");
                hold += v.getDoubleValue("holdFloat");
                total += v.getDoubleValue("total");
                cost += v.getDoubleValue("cost");
                list.add(obj("stockPositionID", p.getIntValue("stockPositionID"), "stockID", p.getIntValue("stockID"), "name", p.getString("name"),
                        "code", p.getString("code"), "marketValue", m2(v.getDoubleValue("market")), "price", m2(v.getDoubleValue("avg")),
                        "currentPrice", m2(v.getDoubleValue("current")), "changePrice", m2(v.getDoubleValue("change")),
                        "changePercent", v.getString("changePercent"), "stockFloat", m2(v.getDoubleValue("holdFloat")),
                        "floatRate", v.getString("holdRate"), "sgTotalFloat", m2(v.getDoubleValue("total")), "sgTotalFloatRate", v.getString("totalRate"),
                        "sort", v.getDoubleValue("market")));
            }
            for (int i = 0; i < list.size(); i++) list.get(i).put("defaultOrder", i);
            order(list, "sort", "marketAsc", "marketDesc");
            order(list, "sgTotalFloat", "ascOrder", "descOrder");
            return okWith("totalMarketValue", m2(market), "dailyFloat", m2(daily), "dailyFloatRate", pct(daily, market - daily),
                    "holdFloat", m2(hold), "holdFloatRate", pct(hold, cost), "totalFloat", m2(total), "totalFloatRate", pct(total, cost), "appStockList", list);
        });
        s.on("stockPosition/app2StockDetail", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = stockPos(u, r.i("stockPositionID"));
            JSONObject v = stockValues(d, u, p);
            List<JSONObject> ts = new ArrayList<>();
            for (JSONObject t : u.list("stockTrade")) if (t.getIntValue("stockPositionID") == p.getIntValue("stockPositionID")) ts.add(t);
            ts.sort((a, b) -> a.getString("tradeDate").equals(b.getString("tradeDate")) ? b.getIntValue("stockTradeID") - a.getIntValue("stockTradeID")
                    : b.getString("tradeDate").compareTo(a.getString("tradeDate")));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : ts) {
                list.add(obj("stockTradeID", t.getIntValue("stockTradeID"), "type", t.getString("type"), "typeShow", "BUY".equals(t.getString("type")) ? "买入" : "卖出",
                        "amount", String.valueOf(t.getIntValue("amount")), "price", m2(t.getDoubleValue("price")),
                        "totalPrice", m2(t.getIntValue("amount") * t.getDoubleValue("price")), "tradeDate", t.getString("tradeDate"), "remark", t.getString("remark")));
            }
            return okWith("stockPositionID", p.getIntValue("stockPositionID"), "stockID", p.getIntValue("stockID"), "name", p.getString("name"),
                    "code", p.getString("code"), "status", v.getIntValue("hold") > 0 ? "HOLD" : "CLEAR", "holdNum", v.getIntValue("hold"),
                    "marketValue", m2(v.getDoubleValue("market")), "price", m2(v.getDoubleValue("avg")), "currentPrice", m2(v.getDoubleValue("current")),
                    "changePercent", v.getString("changePercent"), "dailyFloat", m2(v.getDoubleValue("daily")), "dailyFloatRate", v.getString("dailyRate"),
                    "holdFloat", m2(v.getDoubleValue("holdFloat")), "holdFloatRate", v.getString("holdRate"),
                    "totalFloat", m2(v.getDoubleValue("total")), "totalFloatRate", v.getString("totalRate"), "stockTradeList", page(list, r));
        });
        s.on("stockPosition/app2StockHistory", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : u.list("stockPos")) {
                JSONObject v = stockValues(d, u, p);
                if (v.getIntValue("hold") > 0 || v.getIntValue("trades") == 0) continue;
                list.add(obj("stockPositionID", p.getIntValue("stockPositionID"), "name", p.getString("name"), "code", p.getString("code"),
                        "totalReturn", m2(v.getDoubleValue("total")), "returnRate", v.getString("totalRate"), "sort", v.getDoubleValue("total")));
            }
            if (r.s("order").contains("ASC")) list.sort((a, b) -> Double.compare(a.getDoubleValue("sort"), b.getDoubleValue("sort")));
            else if (r.s("order").contains("DESC")) list.sort((a, b) -> Double.compare(b.getDoubleValue("sort"), a.getDoubleValue("sort")));
            return okWith("appStockList", page(list, r));
        });
        s.on("stockPosition/app2DelStockPosition", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = stockPos(u, r.i("stockPositionID"));
            u.list("stockTrade").removeIf(t -> t.getIntValue("stockPositionID") == p.getIntValue("stockPositionID"));
            u.list("stockPos").remove(p);
            return ok("删除成功");
        });
        s.on("stockTrade/app2DelStockTrade", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject t = d.find(u.list("stockTrade"), "stockTradeID", r.i("stockTradeID"));
            if (t == null) throw new Fail("交易不存在");
            u.list("stockTrade").remove(t);
            return ok("删除成功");
        });
        s.on("stockPosition/app2ModifyStockPrice", r -> {
            JSONObject p = stockPos(AccountPaths.me(r), r.i("stockPositionID"));
            if (num(r.s("price")) <= 0) throw new Fail("请输入现价");
            p.put("price", num(r.s("price")));
            return ok("修改成功");
        });
    }

    // ---- funds

    static JSONObject fundByCode(Data d, String code) {
        for (JSONObject f : d.shared("fund")) if (f.getString("code").equals(code)) return f;
        throw new Fail("基金不存在");
    }

    static JSONObject fundByID(Data d, String id) {
        for (JSONObject f : d.shared("fund")) if (f.getString("fundID").equals(id)) return f;
        throw new Fail("请选择基金");
    }

    /** The seeded net value of a day: the first value plus one step a day since NAV_BASE, starting over every 200 days. */
    static double nav(JSONObject f, String day) {
        long days = Math.max(0, (parse(day).getTime() - parse(NAV_BASE).getTime()) / 86_400_000L);
        return Math.max(0.1, f.getDoubleValue("nav") + f.getDoubleValue("step") * (days % 200));
    }

    /** The user's open position in the fund, made when there is none (with the default fund book for a user who has none). */
    static JSONObject position(Data d, Data.User u, JSONObject f) {
        ensureBook(d, u, "FUND");
        for (JSONObject p : u.list("fundPos")) {
            if (p.getString("fundCode").equals(f.getString("code")) && (trades(u, p).isEmpty() || fundValues(d, u, p).getDoubleValue("share") > 0)) return p;
        }
        JSONObject p = obj("ifundID", d.next(), "fundCode", f.getString("code"), "fundName", f.getString("fundName"), "profitType", "CASH", "remark", "");
        u.list("fundPos").add(p);
        return p;
    }

    static JSONObject fundPos(Data.User u, String ifundID) {
        for (JSONObject p : u.list("fundPos")) if (p.getString("ifundID").equals(ifundID)) return p;
        throw new Fail("基金账户不存在");
    }

    static JSONObject fundTrade(Data.User u, String id) {
        for (JSONObject t : u.list("fundTrade")) if (t.getString("fundTradeID").equals(id)) return t;
        throw new Fail("交易不存在");
    }

    static List<JSONObject> trades(Data.User u, JSONObject p) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : u.list("fundTrade")) if (t.getIntValue("ifundID") == p.getIntValue("ifundID")) l.add(t);
        return l;
    }

    static JSONObject timing(Data.User u, JSONObject p) {
        for (JSONObject t : u.list("fundTiming")) if (t.getIntValue("ifundID") == p.getIntValue("ifundID")) return t;
        return null;
    }

    /** A buy or redeem trade from the request: shares of a buy are (amount - fee) / nav, the amount of a redeem is shares * nav - fee. */
    static void addTrade(Data d, Data.User u, JSONObject p, Req r, String type) {
        JSONObject f = fundByCode(d, p.getString("fundCode"));
        String day = date(r.s("operateTime"));
        if (day.isEmpty()) throw new Fail("请选择日期");
        boolean pending = day.compareTo(Data.today()) > 0;
        double nav = nav(f, pending ? Data.today() : day);
        double rate = num(r.s("handlingFee"));
        JSONObject t = obj("fundTradeID", d.next(), "ifundID", p.getIntValue("ifundID"), "tradeType", type, "nav", nav, "tradeTime", day,
                "navTime", pending ? "" : day, "status", pending ? "0" : "1", "remark", r.s("remark"));
        if ("BUY".equals(type)) {
            double amount = num(r.s("amount"));
            if (amount <= 0) throw new Fail("请输入申购金额");
            double fee = "Y".equals(r.s("handlingFeeType")) ? rate : r2(amount * rate / 100);
            t.putAll(obj("amount", amount, "fee", fee, "fundShare", r2x((amount - fee) / nav)));
        } else {
            double share = num(r.s("fundShare"));
            double fee = "Y".equals(r.s("handlingFeeType")) ? rate : r2(share * nav * rate / 100);
            t.putAll(obj("amount", r2(share * nav - fee), "fee", fee, "fundShare", share));
        }
        u.list("fundTrade").add(t);
    }

    /**
     * The position's share, holding cost (average cost of the shares held), holding profit, total profit
     * (holding plus realized) and yesterday's profit, from its trades in date order.
     */
    static JSONObject fundValues(Data d, Data.User u, JSONObject p) {
        JSONObject f = fundByCode(d, p.getString("fundCode"));
        List<JSONObject> ts = trades(u, p);
        ts.sort((a, b) -> a.getString("tradeTime").compareTo(b.getString("tradeTime")));
        double share = 0, cost = 0, realized = 0, bought = 0;
        for (JSONObject t : ts) {
            double sh = t.getDoubleValue("fundShare"), amount = t.getDoubleValue("amount");
            if ("REDEEM".equals(t.getString("tradeType"))) {
                double part = share <= 0 ? 0 : cost * Math.min(1, sh / share);
                realized += amount - part;
                cost -= part;
                share -= sh;
            } else {
                share += sh;
                cost += amount;
                bought += amount;
            }
        }
        share = r2x(share);
        double navNow = nav(f, Data.today()), navYest = nav(f, addDays(Data.today(), -1));
        double market = share * navNow, profit = share > 0 ? market - cost : 0;
        return obj("share", share, "cost", share > 0 ? r2(cost) : 0.0, "profit", r2(profit), "total", r2(profit + realized),
                "yest", r2(share * (navNow - navYest)), "bought", bought);
    }

    static String typeShow(JSONObject t) {
        switch (t.getString("tradeType")) {
            case "REDEEM": return "赎回";
            case "TIMING": return "定投";
            case "QUICK": return "快速记";
            default: return "申购";
        }
    }

    static int cycle(String key) {
        for (int i = 0; i < CYCLE_KEYS.length; i++) if (CYCLE_KEYS[i].equals(key)) return i;
        return 1;
    }

    /** Whether the plan deducts on the day: every day, on its weekday (every week or every other week from the start), or on its day of the month. */
    static boolean deducts(JSONObject plan, String day) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(day));
        int dow = c.get(Calendar.DAY_OF_WEEK);
        switch (cycle(plan.getString("policyType"))) {
            case 0: return dow != Calendar.SATURDAY && dow != Calendar.SUNDAY;
            case 3: return c.get(Calendar.DAY_OF_MONTH) == plan.getIntValue("deductTime");
            default:
                boolean week = dow - Calendar.MONDAY + 1 == plan.getIntValue("deductTime");
                if (cycle(plan.getString("policyType")) == 2) {
                    long weeks = (parse(day).getTime() - parse(plan.getString("startTime")).getTime()) / (7 * 86_400_000L);
                    return week && weeks % 2 == 0;
                }
                return week;
        }
    }

    static void ensureBook(Data d, Data.User u, String type) {
        for (JSONObject b : LedgerPaths.books(d, u)) if (type.equals(b.getString("type"))) return;
        LedgerPaths.newBook(d, u, type, LedgerPaths.BOOK_NAMES[LedgerPaths.typeIndex(type)]);
    }

    // ---- stocks

    static JSONObject stockPos(Data.User u, int id) {
        for (JSONObject p : u.list("stockPos")) if (p.getIntValue("stockPositionID") == id) return p;
        throw new Fail("股票账户不存在");
    }

    /**
     * The position's shares held, average cost price of the held shares, current price (the user's own if set,
     * else the catalogue's), market value, holding, daily and total profit, from its trades in date order.
     */
    static JSONObject stockValues(Data d, Data.User u, JSONObject p) {
        List<JSONObject> ts = new ArrayList<>();
        for (JSONObject t : u.list("stockTrade")) if (t.getIntValue("stockPositionID") == p.getIntValue("stockPositionID")) ts.add(t);
        ts.sort((a, b) -> a.getString("tradeDate").compareTo(b.getString("tradeDate")));
        int hold = 0;
        double cost = 0, realized = 0, bought = 0;
        for (JSONObject t : ts) {
            int n = t.getIntValue("amount");
            double money = n * t.getDoubleValue("price");
            if ("SELL".equals(t.getString("type"))) {
                double part = hold <= 0 ? 0 : cost * Math.min(1.0, (double) n / hold);
                realized += money - part;
                cost -= part;
                hold -= n;
            } else {
                hold += n;
                cost += money;
                bought += money;
            }
        }
        JSONObject st = null;
        for (JSONObject x : d.shared("stock")) if (x.getIntValue("stockID") == p.getIntValue("stockID")) st = x;
        double change = st == null ? 0 : st.getDoubleValue("change");
        double current = p.getDoubleValue("price") > 0 ? p.getDoubleValue("price") : st == null ? 0 : st.getDoubleValue("price");
        double market = hold * current, holdFloat = hold > 0 ? market - cost : 0, daily = hold * change;
        double avg = hold > 0 ? cost / hold : 0;
        return obj("hold", hold, "trades", ts.size(), "avg", avg, "current", current, "change", change,
                "changePercent", pct(change, current - change), "market", market, "cost", hold > 0 ? cost : 0.0, "holdFloat", holdFloat,
                "holdRate", pct(holdFloat, cost), "daily", daily, "dailyRate", pct(daily, market - daily),
                "total", holdFloat + realized, "totalRate", pct(holdFloat + realized, bought));
    }

    /** Writes each row's place in the list sorted by key, ascending and descending, under the two names. */
    static void order(List<JSONObject> list, String key, String asc, String desc) {
        List<JSONObject> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> Double.compare(a.getDoubleValue(key), b.getDoubleValue(key)));
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).put(asc, i);
            sorted.get(i).put(desc, sorted.size() - 1 - i);
        }
    }

    // ---- numbers and dates

    /** A number the app typed, without its currency sign or separators; 0 when none. */
    static double num(String s) {
        try {
            return Double.parseDouble(s.replace("¥", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double r2x(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String n4(double v) {
        return String.format("%.4f", v);
    }

    static String pct(double part, double whole) {
        return whole == 0 ? "0.00%" : m2(part / whole * 100) + "%";
    }

    /** The day part (yyyy-MM-dd) of a date the app sent; "" when none. */
    static String date(String s) {
        return s.length() >= 10 ? s.substring(0, 10) : s;
    }

    static Date parse(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (ParseException e) {
            throw new Fail("日期格式错误");
        }
    }

    static String addDays(String day, int n) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(day));
        c.add(Calendar.DAY_OF_MONTH, n);
        return Data.day(c.getTime());
    }

    static String weekDay(String day) {
        if (day == null || day.isEmpty()) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(parse(day));
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
