/*
 * Server stand-in: the rest of the P2P ledger (older record paths, review and save, upload, analyses,
 * refund calendar, statistics and refund changes, platform manager, risk levels, blacklist, tags,
 * bid reminders, platform funds, calculators). Part of the backend's small working replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.LedgerPaths.*;
import static standin.server.StandInServer.*;

class TallyPaths {

    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** The calendar's day sums ("#RRGGBB", as MonthCalendarView parses dataColor), in the month's 未收 and 已收 colours: money still to come, refunds all done. */
    static final String WAIT_COLOR = "#F65E2F", DONE_COLOR = "#2FB2F6";

    /** A kept date (yyyy-MM-dd...) as the milliseconds the history entity reads; 0 when there is none. */
    static long millis(String s) {
        Date t = date(s);
        return t == null ? 0 : t.getTime();
    }

    static void register(StandInServer s) {
        Data d = s.data;
        Handler add = s.routes.get("invest/app2AddInvestRecord");

        // ---- older record paths: they share the record and its plan with invest/app2AddInvestRecord
        s.on("invest/appAddSaveInvestRecord", r -> add.handle(r));
        s.on("invest/appModifySaveInvestRecord", r -> {
            r.p.put("operateType", "2");
            return add.handle(r);
        });
        s.on("invest/appListInvestRecord", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject rec : u.list("invest")) {
                if (!matches(rec, r)) continue;
                if ("1".equals(r.s("aheadRefund")) && rec.getIntValue("isAheadRefund") == 0) continue;
                hits.add(obj("investDate", rec.getString("lendDate"), "investMoney", m2(rec.getDoubleValue("lendMoney")), "investRecordID", rec.getIntValue("investRecordID"),
                        "platName", rec.getString("platName"), "recentRefundDate", nextRefund(rec), "yearRate", m2(yearRate(rec) * 100),
                        "currentTerm", paid(rec) + "/" + rec.getJSONArray("refunds").size(), "remark", rec.getString("remark"), "limitTime", limit(rec),
                        "realInterest", m2(sum(rec, "interest")), "platAccount", rec.getString("platAccount"), "investRecordType", "FIXED",
                        "appUpdateInvestRecord", editable(rec)));
            }
            double invest = 0, interest = 0, prize = 0;
            List<JSONObject> recs = new ArrayList<>();
            for (JSONObject h : hits) recs.add(record(u, h.getIntValue("investRecordID")));
            for (JSONObject rec : recs) {
                invest += rec.getDoubleValue("lendMoney");
                interest += sum(rec, "interest");
                prize += prize(rec);
            }
            return okWith("investRecordList", page(hits, r), "totalInvest", m2(invest), "totalInterest", m2(interest), "totalPrize", m2(prize),
                    "totalIncome", m2(interest + prize), "jiaQuanYearRate", m2(weightedRate(recs) * 100), "badDebtsCount", false);
        });
        s.on("invest/appModifyInvestRecord", r -> {
            JSONObject e = editable(record(AccountPaths.me(r), r.i("investRecordID")));
            e.put("fixedReturnDate", e.remove("fixReturnDate"));
            JSONObject o = ok();
            o.putAll(e);
            return o;
        });
        s.on("invest/appLoadInvestRecordHistory", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray l = new JSONArray();
            for (JSONObject rec : u.list("invest")) {
                if (!rec.getString("platID").equals(r.s("myPlatID"))) continue;
                JSONArray f = rec.getJSONArray("refunds");
                l.add(obj("entityID", rec.getIntValue("investRecordID"), "myPlatID", rec.getString("platID"), "myPlatName", rec.getString("platName"),
                        "platAccount", rec.getString("platAccount"), "investDate", millis(rec.getString("lendDate")), "createDate", millis(rec.getString("createTime")),
                        "investMoney", m2(rec.getDoubleValue("lendMoney")), "money", m2(rec.getDoubleValue("lendMoney")), "rate", m2(rec.getDoubleValue("rate")),
                        "yearRate", m2(yearRate(rec) * 100), "totalYearRate", m2(yearRate(rec) * 100 + rec.getDoubleValue("prizeRate")),
                        "yearRateType", rec.getString("yearRateType"), "limitTime", rec.getIntValue("limitTime"), "limitType", rec.getString("limitType"),
                        "monthType", rec.getString("monthType"), "repaymentType", rec.getString("repaymentType"), "manageFee", m2(rec.getDoubleValue("manageFee")),
                        "prizeRate", m2(rec.getDoubleValue("prizeRate")), "continuedPrizeRate", "0", "prizeMoney", m2(prize(rec)), "interest", m2(sum(rec, "interest")),
                        "totalIncome", m2(sum(rec, "interest") + prize(rec)), "currentTerm", paid(rec), "totalTerm", f.size(),
                        "endDate", f.isEmpty() ? 0 : millis(f.getJSONObject(f.size() - 1).getString("returnDate")), "fixedReturnDate", 0,
                        "status", paid(rec) == f.size() ? "BACKED" : "UN_BACKED", "remark", rec.getString("remark")));
            }
            return okWith("investRecordListHistory", l);
        });

        // ---- review of a previewed record, then save
        s.on("invest/app2GetViewInvestInfo", r -> {
            Data.User u = AccountPaths.me(r);
            if (u.list("review").isEmpty()) throw new Fail("没有待确认的记账");
            JSONObject rec = u.list("review").get(0);
            JSONArray l = new JSONArray();
            Calendar c = Calendar.getInstance();
            for (Object x : rec.getJSONArray("refunds")) {
                JSONObject f = (JSONObject) x;
                c.setTime(date(f.getString("returnDate")));
                double fee = r2(f.getDoubleValue("interest") * rec.getDoubleValue("manageFee") / (100 - Math.min(99, rec.getDoubleValue("manageFee"))));
                l.add(obj("ctTerm", f.getString("term"), "currentTerm", f.getIntValue("currentTerm"), "interest", m2(f.getDoubleValue("interest")),
                        "manageFee", m2(fee), "pricipal", m2(f.getDoubleValue("principal")), "returnDateDay", String.format("%02d", c.get(Calendar.DAY_OF_MONTH)),
                        "returnDateMonth", f.getString("returnDate").substring(0, 7), "totalrefund", m2(f.getDoubleValue("principal") + f.getDoubleValue("interest")),
                        "weekName", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]));
            }
            return okWith("refundRecordList", l, "statusView", "BACKED".equals(rec.getJSONArray("refunds").getJSONObject(0).getString("refundStatus")) ? "已回款" : "未回款",
                    "totalInterest", m2(sum(rec, "interest")), "totalPrize", m2(prize(rec)), "totalIncome", m2(sum(rec, "interest") + prize(rec)),
                    "yearRate", m2(yearRate(rec) * 100), "limitTimeView", limit(rec));
        });
        s.on("invest/app2SaveInvestRecord", r -> {
            Data.User u = AccountPaths.me(r);
            if (u.list("review").isEmpty()) throw new Fail("没有待确认的记账");
            JSONObject rec = u.list("review").remove(0);
            int old = rec.getIntValue("modifyID");
            if (old == 0 && r.has("investRecordID") && r.i("investRecordID") != rec.getIntValue("investRecordID")) old = r.i("investRecordID");
            if (old > 0) {
                JSONObject was = record(u, old);
                u.list("invest").set(u.list("invest").indexOf(was), rec);
                rec.put("investRecordID", old);
            } else {
                u.list("invest").add(0, rec);
                StorePaths.award(d, u, "TALLY", StorePaths.TALLY_COINS, "记账奖励");
            }
            rec.remove("modifyID");
            return okWith("investRecordID", rec.getIntValue("investRecordID"));
        });

        // ---- upload of an exported ledger (CSV lines: platform,date,money,rate,months) and its clearing
        s.on("invest/app2UploadYmts", r -> {
            Data.User u = AccountPaths.me(r);
            // the app sends the file's bytes in Base64 as the form field "file"
            byte[] file = r.files.containsKey("file") ? r.files.get("file") : java.util.Base64.getMimeDecoder().decode(r.s("file"));
            if (file == null || file.length == 0) throw new Fail("请选择文件");
            int n = 0;
            for (String line : new String(file, java.nio.charset.StandardCharsets.UTF_8).split("\\r?\\n")) {
                String[] c = line.split(",");
                if (c.length < 5 || date(c[1].trim()) == null) continue;
                Req q = new Req("invest/app2AddInvestRecord", d);
                q.p.put("username", r.s("username"));
                q.p.put("platIDs", c[0].trim());
                q.p.put("lendDate", c[1].trim());
                q.p.put("lendMoney", c[2].trim());
                q.p.put("rate", c[3].trim());
                q.p.put("limitTime", c[4].trim());
                try {
                    record(u, ((JSONObject) add.handle(q)).getIntValue("investRecordID")).put("imported", true);
                    n++;
                } catch (Fail f) {
                    log("upload: line skipped: " + line + " (" + f.getMessage() + ")");
                }
            }
            if (n == 0) throw new Fail("文件中没有可导入的记录");
            return ok("已导入" + n + "条记录");
        });
        s.on("invest/app2ClearYmtsData", r -> {
            Data.User u = AccountPaths.me(r);
            int before = u.list("invest").size();
            u.list("invest").removeIf(rec -> rec.getBooleanValue("imported"));
            return ok("已清除" + (before - u.list("invest").size()) + "条导入记录");
        });

        // ---- analyses
        s.on("invest/appMonthAnslyse", r -> {
            Data.User u = AccountPaths.me(r);
            Map<String, List<JSONObject>> months = byMonth(u, r);
            JSONArray l = new JSONArray();
            double all = 0, interest = 0, prize = 0, thisMonth = 0;
            List<JSONObject> allRecs = new ArrayList<>();
            for (Map.Entry<String, List<JSONObject>> e : months.entrySet()) {
                double m = 0, i = 0, p = 0, back = 0;
                for (JSONObject rec : e.getValue()) {
                    m += rec.getDoubleValue("lendMoney");
                    i += sum(rec, "interest");
                    p += prize(rec);
                }
                for (JSONObject[] rf : refunds(u)) if (rf[1].getString("returnDate").startsWith(e.getKey())) back += total(rf[1]);
                all += m; interest += i; prize += p; thisMonth += back;
                allRecs.addAll(e.getValue());
                l.add(obj("monthTime", e.getKey(), "totalInvestMoney", m2(m), "earnedInterest", m2(i), "totalPrizeMoney", m2(p), "thisMonthMoney", m2(back),
                        "avgEarnedMoney", m2(e.getValue().isEmpty() ? 0 : (i + p) / e.getValue().size()), "jiaQuanYearRate", m2(weightedRate(e.getValue()) * 100)));
            }
            return okWith("appAnalyseInvest4MonthList", l, "allMonthInvestTotalMoney", m2(all), "allMonthEarnTotalInterest", m2(interest), "allPrizeMoney", m2(prize),
                    "allThisMonthTotalMoney", m2(thisMonth), "allAvgEarnedMoney", m2(months.isEmpty() ? 0 : (interest + prize) / months.size()),
                    "allYearRate", m2(weightedRate(allRecs) * 100));
        });
        s.on("invest/appPlatAnslyse", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray l = new JSONArray();
            double tm = 0, ei = 0, pr = 0, ri = 0, rp = 0;
            for (JSONObject p : platforms(d, u)) {
                List<JSONObject> recs = recsOf(u, p.getString("platID"));
                if (recs.isEmpty()) continue;
                double money = 0, interest = 0, prize = 0, backI = 0, backP = 0;
                for (JSONObject rec : recs) {
                    money += rec.getDoubleValue("lendMoney");
                    interest += sum(rec, "interest");
                    prize += prize(rec);
                    for (Object x : rec.getJSONArray("refunds")) {
                        JSONObject f = (JSONObject) x;
                        if (backed(f)) { backI += f.getDoubleValue("interest"); backP += f.getDoubleValue("principal"); }
                    }
                }
                tm += money; ei += interest; pr += prize; ri += backI; rp += backP;
                l.add(obj("platName", p.getString("platName"), "platOnlineDates", p.getString("onlineTime"), "earnedInterest", m2(interest), "prizeMoney", m2(prize),
                        "refundInterest", m2(backI), "refundPrincipal", m2(backP), "totalRefundMoney", m2(backI + backP), "totalEarnMoney", m2(interest + prize),
                        "refundPercent", m2(money == 0 ? 0 : backP * 100 / money), "jiaQuanYearRate", m2(weightedRate(recs) * 100)));
            }
            return okWith("platAnalyseList", l, "allTotalMoney", m2(tm), "allEarnInterest", m2(ei), "allPrizeMoney", m2(pr), "allRefundInterest", m2(ri),
                    "allRefundPrincipal", m2(rp), "allRefundMoney", m2(ri + rp), "allYearRate", m2(weightedRate(u.list("invest")) * 100));
        });
        s.on("user/app2MonthAnslyse", r -> {
            Data.User u = AccountPaths.me(r);
            if (!r.has("startTime") && !r.has("endTime")) { // the first load's empty range: the last 12 months, this month included, as the page shows
                Calendar c = Calendar.getInstance();
                r.p.put("endTime", String.format("%tY-%<tm", c));
                c.add(Calendar.MONTH, -11);
                r.p.put("startTime", String.format("%tY-%<tm", c));
            }
            JSONArray l = new JSONArray();
            double money = 0, income = 0;
            List<JSONObject> searched = new ArrayList<>();
            for (Map.Entry<String, List<JSONObject>> e : byMonth(u, r).entrySet()) {
                double m = 0, i = 0;
                for (JSONObject rec : e.getValue()) { m += rec.getDoubleValue("lendMoney"); i += sum(rec, "interest") + prize(rec); }
                money += m; income += i;
                searched.addAll(e.getValue());
                l.add(obj("time", e.getKey(), "investMoney", m2(m), "dueIncome", m2(i), "yearRate", m2(weightedRate(e.getValue()) * 100)));
            }
            return okWith("monthAnslyses", l, "totalMoney", m2(money), "totalIncome", m2(income), "totalYearRate", m2(weightedRate(searched) * 100));
        });

        // ---- refunds: lists, calendar, statistics
        s.on("refund/appTodayRefundRecord", r -> {
            Data.User u = AccountPaths.me(r);
            String today = Data.today(), tomorrow = Data.day(new Date(System.currentTimeMillis() + 86400_000L));
            List<JSONObject> l = new ArrayList<>();
            double[] m = new double[3];
            int[] n = new int[3];
            for (JSONObject[] rf : refunds(u)) {
                if (!due(rf[1])) continue;
                String day = rf[1].getString("returnDate");
                int k = day.equals(today) ? 0 : day.equals(tomorrow) ? 1 : day.compareTo(today) < 0 ? 2 : -1;
                if (k < 0) continue;
                n[k]++;
                m[k] += total(rf[1]);
                if (k == 0) l.add(todayRow(rf));
            }
            return okWith("todayRefundlist", page(l, r), "pageNumber", Math.max(1, r.i("pageNumber")), "pageSum", (l.size() + 19) / 20,
                    "todayRefundCount", n[0], "todayTotalMoney", m2(m[0]), "tomorrowRefundCount", n[1], "tomorrowTotalMoney", m2(m[1]),
                    "beforeTodayRefundCount", n[2], "beforeTodayTotalMoney", m2(m[2]));
        });
        s.on("refund/appThisMonthUnBackedRefundInfo", r -> {
            Data.User u = AccountPaths.me(r);
            String month = r.has("returnMonth") ? r.s("returnMonth").substring(0, Math.min(7, r.s("returnMonth").length())) : Data.today().substring(0, 7);
            List<JSONObject> l = new ArrayList<>();
            double un = 0, back = 0, interest = 0;
            int unN = 0, backN = 0;
            for (JSONObject[] rf : refunds(u)) {
                if (!rf[1].getString("returnDate").startsWith(month)) continue;
                interest += rf[1].getDoubleValue("interest");
                if (backed(rf[1])) { back += total(rf[1]); backN++; } else if (due(rf[1])) { un += total(rf[1]); unN++; }
                l.add(todayRow(rf));
            }
            return okWith("thisMonthRefundlist", page(l, r), "unBackedTotalMoney", m2(un), "unBackedTotalCount", String.valueOf(unN),
                    "backedTotalMoney", m2(back), "backedTotalCount", String.valueOf(backN), "interestTotalMoney", m2(interest));
        });
        s.on("refund/appGetMonthRefundRecord", r -> {
            Data.User u = AccountPaths.me(r);
            Calendar c = monthOf(r.s("monthTime"));
            JSONObject o = ok();
            String[] keys = {"lastMonthRefundRecord", "thisMonthRefundRecord", "nextMonthRefundRecord"};
            c.add(Calendar.MONTH, -1);
            for (String k : keys) {
                String month = String.format("%tY-%<tm", c);
                JSONArray days = new JSONArray();
                double back = 0, un = 0, ip = 0, pp = 0;
                int count = 0;
                for (JSONObject day : calendar(u, c)) {
                    days.add(obj("gregorianTime", day.getString("day"), "lunarTime", "", "principal", m2(day.getDoubleValue("principal")),
                            "interest", m2(day.getDoubleValue("interest")), "totalMoney", m2(day.getDoubleValue("total")),
                            "isRefundRecord", day.getIntValue("count") > 0 ? 1 : 0, "dataColor", day.getIntValue("wait") > 0 ? 1 : day.getIntValue("count") > 0 ? 2 : 0));
                }
                for (JSONObject[] rf : refunds(u)) {
                    if (!rf[1].getString("returnDate").startsWith(month)) continue;
                    count++;
                    ip += rf[1].getDoubleValue("interest");
                    pp += rf[1].getDoubleValue("principal");
                    if (backed(rf[1])) back += total(rf[1]); else if (due(rf[1])) un += total(rf[1]);
                }
                o.put(k, obj("totalCount", count, "totalInterest", m2(ip), "totalPrincipal", m2(pp), "totalRefundMoney", m2(ip + pp),
                        "totalBacked", m2(back), "totalUnbacked", m2(un), "dayRefundRecordList", days));
                c.add(Calendar.MONTH, 1);
            }
            return o;
        });
        s.on("refund/app2GetMonthRefundCalendar", r -> {
            Data.User u = AccountPaths.me(r);
            Calendar c = monthOf(r.s("monthTime"));
            JSONObject o = ok();
            JSONArray info = new JSONArray();
            String[] keys = {"lastMonthData", "thisMonthData", "nextMonthData"};
            c.add(Calendar.MONTH, -1);
            o.put("lastMonth", String.format("%tY-%<tm", c));
            for (String k : keys) {
                String month = String.format("%tY-%<tm", c);
                JSONArray days = new JSONArray();
                for (JSONObject day : calendar(u, c)) {
                    // an empty day's "0" draws no sum; today is marked by a two-character isToday
                    days.add(obj("gregorianTime", day.getString("day"), "totalMoney", day.getIntValue("count") > 0 ? m2(day.getDoubleValue("total")) : "0",
                            "dataColor", day.getIntValue("wait") > 0 ? WAIT_COLOR : day.getIntValue("count") > 0 ? DONE_COLOR : "#999999",
                            "isToday", day.getString("day").equals(Data.today()) ? "今日" : "0", "isRefundRecord", day.getIntValue("count") > 0 ? "1" : "0"));
                }
                o.put(k, days);
                double all = 0, p = 0, back = 0, income = 0, wait = 0;
                int n = 0;
                for (JSONObject[] rf : refunds(u)) {
                    if (!rf[1].getString("returnDate").startsWith(month)) continue;
                    n++;
                    all += total(rf[1]);
                    p += rf[1].getDoubleValue("principal");
                    income += rf[1].getDoubleValue("interest");
                    if (backed(rf[1])) back += total(rf[1]); else if (due(rf[1])) wait += total(rf[1]);
                }
                info.add(obj("monthData", month, "monthTotalMoney", m2(all), "monthTotalPricipal", m2(p), "monthRecTotalMoney", m2(back),
                        "monthTotalIncome", m2(income), "monthWaitTotalMoney", m2(wait), "monthTotalCount", String.valueOf(n)));
                if (k.startsWith("next")) o.put("nextMonth", month);
                c.add(Calendar.MONTH, 1);
            }
            o.put("monthTJDataList", info);
            return o;
        });
        s.on("refund/appShowAndQueryRefundDetailList", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = new ArrayList<>();
            double p = 0, i = 0;
            List<JSONObject> recs = new ArrayList<>();
            for (JSONObject[] rf : refunds(u)) {
                JSONObject rec = rf[0], f = rf[1];
                if (r.has("status") && !r.s("status").equals(f.getString("refundStatus"))) continue;
                if ("1".equals(r.s("aheadRefund")) && f.getIntValue("isAheadRefund") == 0) continue;
                if (r.has("platIDs") && !("," + r.s("platIDs") + ",").contains("," + rec.getString("platID") + ",")) continue;
                if (r.has("platAccount") && !r.s("platAccount").equals(rec.getString("platAccount"))) continue;
                if (r.has("startTime") && f.getString("returnDate").compareTo(r.s("startTime")) < 0) continue;
                if (r.has("endTime") && f.getString("returnDate").compareTo(r.s("endTime")) > 0) continue;
                p += f.getDoubleValue("principal");
                i += f.getDoubleValue("interest");
                if (!recs.contains(rec)) recs.add(rec);
                l.add(obj("refundRecordID", f.getString("refundRecordID"), "investRecordID", rec.getString("investRecordID"), "investRecordType", "FIXED",
                        "platName", rec.getString("platName"), "platAccount", rec.getString("platAccount"), "pricipal", m2(f.getDoubleValue("principal")),
                        "interest", m2(f.getDoubleValue("interest")), "refundTotalMoney", m2(total(f)), "refundType", rec.getString("repaymentType"),
                        "returnDate", f.getString("returnDate"), "returnDateName", f.getString("returnDate"), "status", f.getString("refundStatus"),
                        "terms", f.getString("term"), "isAheadRefund", f.getIntValue("isAheadRefund"), "remark", rec.getString("remark")));
            }
            return okWith("refundRecordDetailList", page(l, r), "totalPricipal", m2(p), "totalInterest", m2(i), "totalMoney", m2(p + i),
                    "yearRate", m2(weightedRate(recs) * 100));
        });
        s.on("refund/app2ListRefund", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = new ArrayList<>();
            double p = 0, i = 0, prize = 0;
            List<JSONObject> recs = new ArrayList<>();
            // the waiting refunds unless the search names its types (a comma list of statuses)
            String types = "," + (r.has("status") ? r.s("status") : "UN_BACKED") + ",";
            for (JSONObject[] rf : refunds(u)) {
                JSONObject rec = rf[0], f = rf[1];
                if (r.has("platIDs") && !("," + r.s("platIDs") + ",").contains("," + rec.getString("platID") + ",")) continue;
                if (r.has("platAccount") && !r.s("platAccount").equals(rec.getString("platAccount"))) continue;
                if (r.has("remark") && !rec.getString("remark").contains(r.s("remark"))) continue;
                if (!types.contains("," + f.getString("refundStatus") + ",") && !("1".equals(r.s("aheadRefund")) && f.getIntValue("isAheadRefund") == 1)) continue;
                if (r.has("startTime") && f.getString("returnDate").compareTo(searchDay(r.s("startTime"))) < 0) continue;
                if (r.has("endTime") && f.getString("returnDate").compareTo(searchDay(r.s("endTime"))) > 0) continue;
                p += f.getDoubleValue("principal");
                i += f.getDoubleValue("interest");
                if (!recs.contains(rec)) { recs.add(rec); prize += prize(rec); }
                l.add(platRefundRow(rec, f));
            }
            // by return date, as the list groups its rows under each date
            l.sort(java.util.Comparator.comparing(o -> o.getString("returnDate")));
            return okWith("appRefunds", page(l, r), "pageNumber", Math.max(1, r.i("pageNumber")), "duePricipal", m2(p), "dueInterest", m2(i),
                    "duePrize", m2(prize), "dueIncome", m2(i + prize), "waitTotalMoney", m2(p + i), "yearRate", m2(weightedRate(recs) * 100));
        });
        s.on("refund/app2MonthRefund", r -> {
            Data.User u = AccountPaths.me(r);
            // by month of return: what falls due in it and what of that still waits, between the months asked for (yyyy-MM or yyyy年MM月)
            String from = month(r.s("startTime")), to = month(r.s("endTime"));
            Map<String, double[]> months = new java.util.TreeMap<>();
            for (JSONObject[] rf : refunds(u)) {
                String m = rf[1].getString("returnDate").substring(0, 7);
                if (r.has("platID") && !r.s("platID").equals(rf[0].getString("platID"))) continue;
                if (!from.isEmpty() && m.compareTo(from) < 0 || !to.isEmpty() && m.compareTo(to) > 0) continue;
                double[] v = months.computeIfAbsent(m, k -> new double[5]);
                v[0] += rf[1].getDoubleValue("principal");
                v[1] += rf[1].getDoubleValue("interest");
                if (due(rf[1])) { v[2] += rf[1].getDoubleValue("principal"); v[3] += rf[1].getDoubleValue("interest"); }
                v[4]++;
            }
            JSONArray l = new JSONArray();
            double[] t = new double[5];
            for (Map.Entry<String, double[]> e : months.entrySet()) {
                double[] v = e.getValue();
                for (int k = 0; k < 5; k++) t[k] += v[k];
                l.add(obj("monthDate", e.getKey(), "duetoPricipal", m2(v[0]), "duetoIncome", m2(v[1]), "duetoTotalMoney", m2(v[0] + v[1]),
                        "waitPricipal", m2(v[2]), "waitIncome", m2(v[3]), "waitTotalMoney", m2(v[2] + v[3]), "refundCount", String.valueOf((int) v[4])));
            }
            return okWith("monthRefundList", l, "tjDuetoPricipal", m2(t[0]), "tjDuetoIncome", m2(t[1]), "tjDuetoTotalMoney", m2(t[0] + t[1]),
                    "tjWaitPricipal", m2(t[2]), "tjWaitIncome", m2(t[3]), "tjWaitTotalMoney", m2(t[2] + t[3]), "tjCount", String.valueOf((int) t[4]));
        });
        s.on("refund/app2PlatRefundList", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = new ArrayList<>();
            // both tabs show the platform's waiting and received totals, whichever list is asked for
            double t = 0, earned = 0;
            for (JSONObject[] rf : refunds(u)) {
                if (!rf[0].getString("platID").equals(r.s("myPlatID"))) continue;
                if (backed(rf[1])) earned += total(rf[1]); else if (due(rf[1])) t += total(rf[1]);
                if (r.has("status") && !r.s("status").equals(rf[1].getString("refundStatus"))) continue;
                JSONObject row = platRefundRow(rf[0], rf[1]);
                row.put("canOperate", true);
                l.add(row);
            }
            l.sort(java.util.Comparator.comparing(o -> o.getString("returnDate")));
            return okWith("appRefundList", page(l, r), "totalRefund", m2(t), "totalEarned", m2(earned));
        });
        s.on("refund/app2PlatRefundSummary", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = platform(d, u, r.s("myPlatID"));
            double dueP = 0, dueI = 0, earnedI = 0, duePrize = 0, earnedPrize = 0;
            int un = 0;
            JSONArray recent = new JSONArray();
            List<JSONObject> openRecs = new ArrayList<>();
            for (JSONObject rec : recsOf(u, p.getString("platID"))) {
                boolean open = waiting(rec);
                if (open) openRecs.add(rec);
                if (open) duePrize += prize(rec); else earnedPrize += prize(rec);
                for (Object x : rec.getJSONArray("refunds")) {
                    JSONObject f = (JSONObject) x;
                    if (backed(f)) earnedI += f.getDoubleValue("interest");
                    else if (due(f)) {
                        un++;
                        dueP += f.getDoubleValue("principal");
                        dueI += f.getDoubleValue("interest");
                        recent.add(obj("refundRecordID", f.getIntValue("refundRecordID"), "returnDate", f.getString("returnDate"), "term", f.getString("term"),
                                "principal", m2(f.getDoubleValue("principal")), "income", m2(f.getDoubleValue("interest")), "status", f.getString("refundStatus")));
                    }
                }
            }
            recent.sort((a, b) -> ((JSONObject) a).getString("returnDate").compareTo(((JSONObject) b).getString("returnDate")));
            while (recent.size() > 5) recent.remove(recent.size() - 1);
            return okWith("platName", p.getString("platName"), "duePricipal", m2(dueP), "dueInterest", m2(dueI), "duePrize", m2(duePrize),
                    "dueIncome", m2(dueI + duePrize), "dueTotal", m2(dueP + dueI), "earnedInterest", m2(earnedI), "earnedPrize", m2(earnedPrize),
                    "totalEarned", m2(earnedI + earnedPrize), "unbackCount", String.valueOf(un), "refundRate", m2(weightedRate(openRecs) * 100),
                    "recentRefund", obj("recentRefundList", recent));
        });
        s.on("refund/app2PlatMonthBar", r -> {
            Data.User u = AccountPaths.me(r);
            // fifteen months for the app's three pages of five: the five before the month asked for (yy-MM), it and the nine after
            String asked = r.s("monthTime");
            Calendar c = monthOf(asked.length() == 5 ? "20" + asked : asked);
            c.add(Calendar.MONTH, -5);
            JSONArray l = new JSONArray();
            double max = 0;
            for (int k = 0; k < 15; k++, c.add(Calendar.MONTH, 1)) {
                String month = String.format("%tY-%<tm", c);
                double p = 0, i = 0;
                for (JSONObject[] rf : refunds(u)) {
                    if (!rf[0].getString("platID").equals(r.s("myPlatID")) || !rf[1].getString("returnDate").startsWith(month)) continue;
                    p += rf[1].getDoubleValue("principal");
                    i += rf[1].getDoubleValue("interest");
                }
                max = Math.max(max, p + i);
                l.add(obj("date", month.substring(5) + "月", "pricipal", m2(p), "income", m2(i), "totalRefund", r2(p + i)));
            }
            return okWith("monthRefundDataList", l, "max", (int) Math.ceil(max));
        });

        // ---- refund changes
        s.on("refund/appModifyConstantRefund", r -> {
            JSONObject f = refundOf(AccountPaths.me(r), r.i("refundRecordID"))[1];
            if (date(r.s("returnDate")) == null) throw new Fail("请选择回款日期");
            if (r.d("principal") < 0 || r.d("interest") < 0) throw new Fail("金额不能小于0");
            f.put("returnDate", r.s("returnDate"));
            f.put("principal", r2(r.d("principal")));
            f.put("interest", r2(r.d("interest")));
            return ok("修改成功");
        });
        s.on("refund/appModifyCurrentRefundRecord", r -> {
            JSONObject f = refundOf(AccountPaths.me(r), r.i("refundRecordID"))[1];
            if (r.has("returnDate")) f.put("returnDate", r.s("returnDate"));
            if (r.has("principal")) f.put("principal", r2(r.d("principal")));
            if (r.has("interest")) f.put("interest", r2(r.d("interest")));
            f.put("refundStatus", "1".equals(r.s("isBacked")) || "true".equals(r.s("isBacked")) ? "BACKED" : "UN_BACKED");
            return ok("修改成功");
        });
        Handler ahead = r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject[] rf = refundOf(u, r.i("refundRecordID"));
            String day = r.has("operateTime") ? r.s("operateTime") : Data.today();
            if (date(day) == null) throw new Fail("请选择日期");
            // the popup asks for the penalty of an ahead refund, or the price difference of a transfer
            if (!r.has("refundMoney") && !r.has("transferMoney")) throw new Fail("请输入金额");
            double money = r.has("refundMoney") ? r.d("refundMoney") : r.d("transferMoney");
            // every open instalment from this one on is closed by one instalment on the given day:
            // the principal still out, with the penalty (or difference) as its interest
            JSONArray refunds = rf[0].getJSONArray("refunds");
            double left = 0;
            for (int k = refunds.size() - 1; k >= 0; k--) {
                JSONObject f = refunds.getJSONObject(k);
                if (backed(f) || f.getIntValue("currentTerm") < rf[1].getIntValue("currentTerm")) continue;
                left += f.getDoubleValue("principal");
                if (f != rf[1]) refunds.remove(k);
            }
            rf[1].put("returnDate", day);
            rf[1].put("principal", r2(left));
            rf[1].put("interest", r2(money));
            // a transferred instalment is closed as TRANSFERED (the plan shows it as 转让), not as an ahead refund
            boolean transfer = r.has("transferMoney");
            rf[1].put("refundStatus", transfer ? "TRANSFERED" : "BACKED");
            rf[1].put("isAheadRefund", transfer ? 0 : 1);
            if (!transfer) rf[0].put("isAheadRefund", 1);
            return ok(transfer ? "债权转让成功" : "提前回款成功");
        };
        s.on("refund/appSetAheadfund", ahead);
        s.on("refund/appSetDebtTransfer", ahead);
        s.on("refund/appWithdrawCurrentInvest", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject[] rf = refundOf(u, r.i("refundRecordID"));
            double m = r.d("withdrawMoney");
            if (m <= 0) throw new Fail("请输入金额");
            if (m > rf[1].getDoubleValue("principal")) throw new Fail("赎回金额不能大于本金");
            rf[1].put("principal", r2(rf[1].getDoubleValue("principal") - m));
            rf[0].getJSONArray("refunds").add(obj("refundRecordID", d.next(), "term", "赎回", "currentTerm", 0, "totalTerm", 0, "returnDate", Data.today(),
                    "principal", r2(m), "interest", 0.0, "refundStatus", "BACKED", "isAheadRefund", 1));
            return ok("赎回成功");
        });

        // ---- statistics of the user
        s.on("user/app2UserInvestInfo", r -> {
            Data.User u = AccountPaths.me(r);
            double dueP = 0, dueI = 0, backI = 0, all = 0, prize = 0;
            for (JSONObject rec : u.list("invest")) prize += prize(rec);
            for (JSONObject[] rf : refunds(u)) {
                all += total(rf[1]);
                if (backed(rf[1])) backI += rf[1].getDoubleValue("interest");
                else if (due(rf[1])) { dueP += rf[1].getDoubleValue("principal"); dueI += rf[1].getDoubleValue("interest"); }
            }
            int rank = 1;
            for (Data.User o : d.users) if (o != u && waitOf(o) > dueP + dueI) rank++;
            // the app shows unbackRate as 待收年化 (the year rate of the records still waiting) and totalInterest as 已赚利息
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject rec : u.list("invest")) if (waiting(rec)) open.add(rec);
            return okWith("userHeader", u.header, "showname", u.name, "rank", String.valueOf(rank), "unbackRate", m2(weightedRate(open) * 100),
                    "totalRefund", m2(dueP + dueI), "duePrincipal", m2(dueP), "dueIncome", m2(dueI), "totalInterest", m2(backI), "totalPrize", m2(prize), "badDebet", m2(badDebt(u)));
        });
        s.on("user/app2UserWaitReturn", r -> {
            Data.User u = AccountPaths.me(r);
            // the app shows the five shares in fixed slots A-E: within 1 month, 1-3, 3-6, over 6 months, current (not in this ledger)
            String[] names = {"A", "B", "C", "D", "E"};
            int[] bounds = {1, 3, 6, Integer.MAX_VALUE, -1};
            double[] sums = new double[5];
            double all = 0;
            for (JSONObject rec : u.list("invest")) {
                int months = "D".equals(rec.getString("limitType")) ? (rec.getIntValue("limitTime") + 29) / 30 : rec.getIntValue("limitTime");
                double wait = 0;
                for (Object x : rec.getJSONArray("refunds")) if (due((JSONObject) x)) wait += ((JSONObject) x).getDoubleValue("principal");
                for (int k = 0; k < 5; k++) if (months <= bounds[k]) { sums[k] += wait; break; }
                all += wait;
            }
            JSONArray l = new JSONArray();
            for (int k = 0; k < 5; k++) l.add(obj("limitTime", names[k], "percent", m2(all == 0 ? 0 : sums[k] * 100 / all)));
            return okWith("appLimitPercents", l);
        });
        s.on("user/app2UserWaitPerBy", r -> {
            Data.User u = AccountPaths.me(r);
            // type MONTH: the waiting refunds by month; type DAY: by day over the next 32 days (the app tells the two answers apart by their list)
            boolean byDay = "DAY".equals(r.s("type"));
            Map<String, double[]> groups = new java.util.TreeMap<>();
            String today = Data.today(), last = Data.day(new Date(System.currentTimeMillis() + 31 * 86400_000L));
            for (JSONObject[] rf : refunds(u)) {
                String day = rf[1].getString("returnDate");
                if (!due(rf[1]) || day.compareTo(today) < 0 || byDay && day.compareTo(last) > 0) continue;
                double[] m = groups.computeIfAbsent(byDay ? day : day.substring(0, 7), k -> new double[2]);
                m[0] += rf[1].getDoubleValue("principal");
                m[1] += rf[1].getDoubleValue("interest");
            }
            JSONArray l = new JSONArray();
            double max = 0, incomeMax = 0, all = 0;
            for (Map.Entry<String, double[]> e : groups.entrySet()) {
                double[] m = e.getValue();
                max = Math.max(max, byDay ? m[0] : m[0] + m[1]);
                incomeMax = Math.max(incomeMax, m[1]);
                all += m[0] + m[1];
                JSONObject o = obj("time", e.getKey(), "principal", r2(m[0]), "principalShow", m2(m[0]), "income", r2(m[1]), "incomeShow", m2(m[1]), "dueTotal", r2(m[0] + m[1]));
                if (byDay) o.put("day", e.getKey().substring(8)); else o.put("month", e.getKey().substring(5) + "月");
                l.add(o);
            }
            return byDay ? okWith("appDayWaits", l, "max", r2(max), "totalRefund", m2(all))
                    : okWith("appMonthWaits", l, "max", r2(max), "incomeMax", r2(incomeMax));
        });
        s.on("user/app2OneYearInvest", r -> {
            Data.User u = AccountPaths.me(r);
            // the twelve months of the year asked for (yyyy), else the twelve up to this month
            Calendar c = monthOf(r.s("searchTime").length() == 4 ? r.s("searchTime") + "-12" : Data.today().substring(0, 7));
            c.add(Calendar.MONTH, -11);
            JSONArray l = new JSONArray();
            List<JSONObject> all = new ArrayList<>();
            double max = 0, maxRate = 0;
            for (int k = 0; k < 12; k++, c.add(Calendar.MONTH, 1)) {
                String month = String.format("%tY-%<tm", c);
                List<JSONObject> recs = new ArrayList<>();
                double m = 0, income = 0;
                for (JSONObject rec : u.list("invest")) if (rec.getString("lendDate").startsWith(month)) {
                    recs.add(rec);
                    m += rec.getDoubleValue("lendMoney");
                    income += sum(rec, "interest") + prize(rec);
                }
                all.addAll(recs);
                double rate = r2(weightedRate(recs) * 100);
                max = Math.max(max, m);
                maxRate = Math.max(maxRate, rate);
                l.add(obj("month", month.substring(5) + "月", "time", month, "investMoney", r2(m), "investMoneyShow", m2(m), "totalYearRate", rate, "incomeShow", m2(income)));
            }
            return okWith("appMonthInvests", l, "max", (int) Math.ceil(max), "maxRate", (int) Math.ceil(maxRate), "yearRate", m2(weightedRate(all) * 100));
        });
        s.on("user/app2PlatRefundList", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : platforms(d, u)) {
                List<JSONObject> recs = recsOf(u, p.getString("platID"));
                double wait = 0, earned = 0;
                for (JSONObject rec : recs) for (Object x : rec.getJSONArray("refunds")) {
                    JSONObject f = (JSONObject) x;
                    if (backed(f)) earned += f.getDoubleValue("interest"); else if (due(f)) wait += total(f);
                }
                if (recs.isEmpty() || wait == 0 && !"ALL".equals(r.s("platType"))) continue;
                l.add(obj("myPlatID", p.getString("platID"), "platName", p.getString("platName"), "platIco", "", "totalRefund", m2(wait),
                        "earnedIncome", m2(earned), "yearRate", m2(weightedRate(recs) * 100)));
            }
            return okWith("appPlatInfos", page(l, r));
        });
        s.on("user/appUserCenter", r -> {
            Data.User u = AccountPaths.me(r);
            String today = Data.today(), month = today.substring(0, 7);
            double tm = 0, tmB = 0, tmU = 0, td = 0, tdB = 0, tdU = 0, bp = 0, bi = 0, prize = 0;
            int tdN = 0;
            for (JSONObject rec : u.list("invest")) prize += prize(rec);
            for (JSONObject[] rf : refunds(u)) {
                JSONObject f = rf[1];
                double t = total(f);
                boolean b = backed(f);
                if (f.getString("returnDate").startsWith(month)) { tm += t; if (b) tmB += t; else if (due(f)) tmU += t; }
                if (f.getString("returnDate").equals(today)) { td += t; if (b) tdB += t; else if (due(f)) { tdU += t; tdN++; } }
                if (b) { bp += f.getDoubleValue("principal"); bi += f.getDoubleValue("interest"); }
            }
            double[] funds = new double[3];
            for (JSONObject f : u.list("platFunds")) funds[fundKind(f.getString("operateType"))] += f.getDoubleValue("amount");
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject rec : u.list("invest")) if (waiting(rec)) open.add(rec);
            java.util.Set<String> plats = new java.util.HashSet<>();
            for (JSONObject rec : u.list("invest")) plats.add(rec.getString("platID"));
            return okWith("thisMonthTotalMoneyStr", m2(tm), "thisMonthTotalBackedMoneyStr", m2(tmB), "thisMonthTotalUnBackedMoneyStr", m2(tmU),
                    "todayTotalRefundMoneyStr", m2(td), "todayTotalBackedMoneyStr", m2(tdB), "todayTotalUnBackedMoneyStr", m2(tdU), "todayUnBackRefundCount", String.valueOf(tdN),
                    "jiaQuanYearRate", m2(weightedRate(u.list("invest")) * 100), "jiaQuanYearRate4UnBacked", m2(weightedRate(open) * 100),
                    "myAllPlatformSum", platforms(d, u).size(), "myInvestPlatformSum", plats.size(), "badAmount", m2(badDebt(u)), "earnInterest", r2(bi), "earnPrize", r2(prize),
                    "totalRefundPrincipal", r2(bp), "totalRefundRealInterest", r2(bi), "totalRefundRealTotalMoney", r2(bp + bi), "totalIncome", r2(bi + prize),
                    "totalDepositStr", m2(funds[0]), "totalWithdrawStr", m2(funds[1]), "totalConsumeStr", m2(funds[2]));
        });

        // ---- my platforms: list, show/hide, delete, detail, connect
        Handler myPlats = r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray l = new JSONArray();
            int invest = 0, show = 0, hide = 0;
            for (JSONObject p : platforms(d, u)) {
                boolean mine = p.getIntValue("userID") == u.id, used = used(u, p.getIntValue("platID"));
                if (!mine && !used) continue;
                boolean hidden = hidden(u, p);
                if (used) invest++;
                if (hidden) hide++; else show++;
                if ("1".equals(r.s("status")) && hidden || "0".equals(r.s("status")) && !hidden) continue;
                double all = 0, back = 0;
                for (JSONObject[] rf : refunds(u)) if (rf[0].getString("platID").equals(p.getString("platID"))) {
                    all += total(rf[1]);
                    if (backed(rf[1])) back += total(rf[1]);
                }
                l.add(obj("myPlatID", p.getString("platID"), "myPlatName", p.getString("platName"), "myPlatPicUrl", "", "level", findRisk(u, p.getIntValue("riskID")) == null ? p.getString("level") : findRisk(u, p.getIntValue("riskID")).getString("level"),
                        "platStatus", hidden ? 0 : 1, "url", p.getString("platUrl"), "onLineTime", p.getString("onlineTime"), "riskColor", riskColor(u, p),
                        "refundPercent", m2(all == 0 ? 0 : back * 100 / all), "refundTotalMoney", m2(back), "remark", p.getString("remark"),
                        "platFee", m2(p.getDoubleValue("platFee"))));
            }
            return okWith("myPlatformList", l, "investPlatSum", invest, "showPlatSum", show, "hidePlatSum", hide, "allPlatSum", show + hide);
        };
        s.on("myPlat/appMyPlatList", myPlats);
        s.on("myPlat/appMyPlatList4PlatManager", myPlats);
        s.on("myPlat/appPlatList", s.routes.get("myPlat/app2PlatList"));
        s.on("platform/appPlatList", r -> {
            r.p.putIfAbsent("username", "");
            Data.User u = r.user();
            JSONObject all = new JSONObject(true);
            for (JSONObject p : u == null ? d.shared("platform") : platforms(d, u)) {
                ((JSONArray) all.computeIfAbsent(p.getString("pinYinHeader"), k -> new JSONArray())).add(obj("platID", p.getString("platID"),
                        "platName", p.getString("platName"), "pinyin", p.getString("pinyin"), "pinYinHeader", p.getString("pinYinHeader"),
                        "isMyPlat", u != null && p.getIntValue("userID") == u.id, "platIco", "", "manageFee", p.getFloatValue("platFee")));
            }
            return okWith("allPlatForm", all, "myPlatForm", arr(), "recentPlatForm", arr(), "version", d.shared("platform").size());
        });
        Handler visible = r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = platform(d, u, r.s("platID"));
            boolean hide = r.path.endsWith("appHideMyPlat") || r.path.endsWith("appChangeMyPlatStatus") && ("0".equals(r.s("status")) || "HIDE".equals(r.s("status")));
            u.list("hiddenPlat").removeIf(x -> x.getString("platID").equals(p.getString("platID")));
            if (hide) u.list("hiddenPlat").add(obj("platID", p.getString("platID")));
            return ok(hide ? "已隐藏" : "已显示");
        };
        s.on("myPlat/appHideMyPlat", visible);
        s.on("myPlat/appShowMyPlat", visible);
        s.on("myPlat/appChangeMyPlatStatus", visible);
        s.on("myPlat/appDelMyPlatform", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = platform(d, u, r.s("platID"));
            if (used(u, p.getIntValue("platID"))) throw new Fail("该平台下还有投资记录，不能删除");
            if (!u.list("platform").remove(p)) throw new Fail("只能删除自己添加的平台");
            return ok("删除成功");
        });
        s.on("myPlat/app2MyplatDetail", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = platform(d, u, r.s("myplatID"));
            double wait = 0, all = 0;
            for (JSONObject[] rf : refunds(u)) if (rf[0].getString("platID").equals(p.getString("platID"))) {
                all += total(rf[1]);
                if (due(rf[1])) wait += total(rf[1]);
            }
            JSONObject c = p.containsKey("connectPlatID") ? platform(d, u, p.getString("connectPlatID")) : null;
            JSONObject risk = d.find(u.list("risk"), "riskID", p.getIntValue("riskID"));
            return okWith("platName", p.getString("platName"), "platPicUrl", "", "platType", hidden(u, p) ? "0" : "1", "platUrl", p.getString("platUrl"),
                    "onlineTime", p.getString("onlineTime"), "manageFee", m2(p.getDoubleValue("platFee")), "remark", p.getOrDefault("remark", ""),
                    "riskLevel", risk == null ? "" : risk.getString("level"), "waitTotalMoney", m2(wait), "waitPercent", m2(all == 0 ? 0 : wait * 100 / all),
                    "connectPlat", c != null, "connectPlatID", c == null ? "" : c.getString("platID"), "connectPlatName", c == null ? "" : c.getString("platName"));
        });
        s.on("myPlat/app2ConnectPlat", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = platform(d, u, r.s("myplatID"));
            if (p.getIntValue("userID") != u.id) throw new Fail("只能关联自己添加的平台");
            p.put("connectPlatID", platform(d, u, r.s("platCode")).getString("platID"));
            return ok("关联成功");
        });

        // ---- risk levels
        s.on("riskLevel/appRiskList", r -> okWith("appRiskLevels", AccountPaths.me(r).list("risk")));
        Handler saveRisk = r -> {
            Data.User u = AccountPaths.me(r);
            if (r.s("riskLevel").isEmpty()) throw new Fail("请输入风险等级名称");
            JSONObject k = r.has("riskID") ? d.find(u.list("risk"), "riskID", r.i("riskID")) : null;
            if (r.has("riskID") && k == null) throw new Fail("风险等级不存在");
            if (k == null) {
                k = obj("riskID", String.valueOf(d.next()), "userID", u.id, "createTime", System.currentTimeMillis());
                u.list("risk").add(k);
            }
            k.put("level", r.s("riskLevel"));
            k.put("remark", r.s("remark"));
            k.put("riskColor", r.s("riskColor"));
            k.put("modifyTime", System.currentTimeMillis());
            return okWith("riskID", k.getString("riskID"));
        };
        s.on("riskLevel/appAddRiskLevel", saveRisk);
        s.on("riskLevel/appModifyRiskLevel", saveRisk);
        s.on("riskLevel/appDeleteRiskLevel", r -> {
            Data.User u = AccountPaths.me(r);
            if (!u.list("risk").removeIf(k -> k.getIntValue("riskID") == r.i("riskID"))) throw new Fail("风险等级不存在");
            return ok("删除成功");
        });
        s.on("riskLevel/app2RankRiskLevel", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = u.list("risk"), ordered = new ArrayList<>();
            for (String id : r.s("riskIDs").split(",")) {
                JSONObject k = id.trim().isEmpty() ? null : d.find(l, "riskID", Integer.parseInt(id.trim()));
                if (k != null && !ordered.contains(k)) ordered.add(k);
            }
            for (JSONObject k : l) if (!ordered.contains(k)) ordered.add(k);
            l.clear();
            l.addAll(ordered);
            return ok("排序成功");
        });

        // ---- blacklist
        s.on("problemPlatform/appProPlatList", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject p : d.shared("problemPlat"))
                l.add(obj("platName", p.getString("platName"), "badTime", p.getString("problemTime"), "cause", p.getString("problemType")));
            return okWith("proPlatList", l, "proPlatCount", l.size());
        });

        // ---- tags of records
        s.on("investTag/app2InvestTagList", r -> okWith("appInvestTags", AccountPaths.me(r).list("investTag")));
        s.on("investTag/app2SaveInvestTag", r -> {
            Data.User u = AccountPaths.me(r);
            if (r.s("tagName").isEmpty()) throw new Fail("请输入标签名称");
            JSONObject t = r.has("investTagID") ? d.find(u.list("investTag"), "investTagID", r.i("investTagID")) : null;
            for (JSONObject o : u.list("investTag")) if (o != t && o.getString("tagName").equals(r.s("tagName"))) throw new Fail("标签已存在");
            if (t == null) {
                t = obj("investTagID", String.valueOf(d.next()));
                u.list("investTag").add(t);
            }
            t.put("tagName", r.s("tagName"));
            t.put("tagColor", r.has("tagColor") ? r.s("tagColor") : t.getString("tagColor"));
            return okWith("investTagID", t.getString("investTagID"));
        });
        s.on("investTag/app2DelUserTag", r -> {
            Data.User u = AccountPaths.me(r);
            if (!u.list("investTag").removeIf(t -> t.getIntValue("investTagID") == r.i("investTagID"))) throw new Fail("标签不存在");
            for (JSONObject rec : u.list("invest")) if (rec.getIntValue("investTagID") == r.i("investTagID")) rec.put("investTagID", "0");
            return ok("删除成功");
        });
        s.on("investTag/app2addTag4Invest", r -> {
            Data.User u = AccountPaths.me(r);
            if (d.find(u.list("investTag"), "investTagID", r.i("investTagID")) == null) throw new Fail("标签不存在");
            record(u, r.i("investRecordID")).put("investTagID", r.s("investTagID"));
            return ok("设置成功");
        });
        s.on("invest/app2DelTag4Invest", r -> {
            record(AccountPaths.me(r), r.i("investRecordID")).put("investTagID", "0");
            return ok("已删除标签");
        });

        // ---- bid reminders
        s.on("sprite/appListRemindRule", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray l = new JSONArray();
            for (JSONObject b : u.list("bid")) {
                JSONObject o = obj("remindRuleID", b.getIntValue("remindRuleID"), "name", b.getString("name"), "platformID", b.getString("platformID"),
                        "platName", b.getString("platName"), "platLogo", "", "status", b.getString("status"),
                        "statusDescript", "ON".equals(b.getString("status")) ? "提醒中" : "已关闭",
                        "description", "年化≥" + b.getString("minYearRate") + "%，期限" + b.getString("minLimitTime") + "-" + b.getString("maxLimitTime"));
                l.add(o);
            }
            return okWith("appRemindRules", l);
        });
        Handler saveBid = r -> {
            Data.User u = AccountPaths.me(r);
            if (r.s("name").isEmpty()) throw new Fail("请输入规则名称");
            // the reminder screen sends the watched site's code (not one of the ledger's platforms): kept as sent
            JSONObject p = null;
            for (JSONObject q : platforms(d, u)) if (r.s("platformID").equals(q.getString("platID")) || r.s("platformID").equals(q.getString("pinyin"))) p = q;
            if (!r.has("platformID")) throw new Fail("请选择平台");
            JSONObject b = r.has("remindRuleID") ? bid(u, r.i("remindRuleID")) : null;
            if (b == null) {
                b = obj("remindRuleID", d.next());
                u.list("bid").add(b);
            }
            for (String k : new String[]{"name", "status", "remark", "keyword", "minYearRate", "minLimitTime", "maxLimitTime", "minProcess", "bidType"}) b.put(k, r.s(k));
            b.put("platformID", p == null ? r.s("platformID") : p.getString("platID"));
            b.put("platName", p == null ? r.s("platformID") : p.getString("platName"));
            return okWith("remindRuleID", b.getIntValue("remindRuleID"));
        };
        s.on("sprite/appAddRemindRule", saveBid);
        s.on("sprite/appModifySaveRemindRule", saveBid);
        s.on("sprite/appModifyRemindRule", r -> {
            JSONObject o = ok();
            o.putAll(bid(AccountPaths.me(r), r.i("remindRuleID")));
            return o;
        });
        s.on("sprite/appChangeRemindRuleStatus", r -> {
            bid(AccountPaths.me(r), r.i("remindRuleID")).put("status", r.s("status"));
            return okWith("statusDescript", "ON".equals(r.s("status")) ? "提醒中" : "已关闭");
        });
        s.on("sprite/appDeleteRemindRule", r -> {
            Data.User u = AccountPaths.me(r);
            u.list("bid").remove(bid(u, r.i("remindRuleID")));
            return ok("删除成功");
        });

        // ---- platform funds (deposits, withdrawals and spending on a platform) and the cards they use
        s.on("platFunds/appAddSaveOrModifyPlatFunds", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = platform(d, u, r.s("platIDs"));
            if (r.d("amount") <= 0) throw new Fail("请输入金额");
            if (date(r.s("operateTime")) == null) throw new Fail("请选择日期");
            JSONObject f = r.has("platfundsID") ? d.find(u.list("platFunds"), "platFundsDetailID", r.i("platfundsID")) : null;
            if (f == null) {
                f = obj("platFundsDetailID", d.next());
                u.list("platFunds").add(0, f);
            }
            JSONObject card = d.find(u.list("jzBankCard"), "entityID", r.i("jzBankCardID"));
            f.put("platID", p.getString("platID"));
            f.put("platName", p.getString("platName"));
            f.put("platUrl", p.getString("platUrl"));
            f.put("platAccount", r.s("platAccount"));
            f.put("amount", r2(r.d("amount")));
            f.put("fee", r2(r.d("fee")));
            f.put("operateType", r.s("operateType"));
            f.put("operateTime", r.s("operateTime"));
            f.put("status", r.has("status") ? r.s("status") : "DONE");
            f.put("remark", r.s("remark"));
            f.put("jzBankCardID", r.i("jzBankCardID"));
            f.put("bankCardName", card == null ? "" : card.getString("bankName"));
            f.put("bankCardDetail", card == null ? "" : card.getString("carInfo"));
            return ok("保存成功");
        });
        s.on("platFunds/appDelPlatFunds", r -> {
            if (!AccountPaths.me(r).list("platFunds").removeIf(f -> f.getIntValue("platFundsDetailID") == r.i("platfundsID"))) throw new Fail("记录不存在");
            return ok("删除成功");
        });
        s.on("platFunds/appModifyPlatFundsStatus", r -> {
            JSONObject f = d.find(AccountPaths.me(r).list("platFunds"), "platFundsDetailID", r.i("platfundsID"));
            if (f == null) throw new Fail("记录不存在");
            f.put("status", r.s("status"));
            return ok("修改成功");
        });
        s.on("platFunds/appPlatFundsListAndQueryList", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = new ArrayList<>();
            double[] sums = new double[3];
            for (JSONObject f : u.list("platFunds")) {
                if (r.has("platIDs") && !("," + r.s("platIDs") + ",").contains("," + f.getString("platID") + ",")) continue;
                if (r.has("operateType") && !r.s("operateType").equals(f.getString("operateType"))) continue;
                if (r.has("jzBankCardID") && r.i("jzBankCardID") != f.getIntValue("jzBankCardID")) continue;
                if (r.has("platAccount") && !r.s("platAccount").equals(f.getString("platAccount"))) continue;
                String day = f.getString("operateTime").length() > 10 ? f.getString("operateTime").substring(0, 10) : f.getString("operateTime");
                if (r.has("startTime") && day.compareTo(r.s("startTime")) < 0) continue;
                if (r.has("endTime") && day.compareTo(r.s("endTime")) > 0) continue;
                sums[fundKind(f.getString("operateType"))] += f.getDoubleValue("amount");
                JSONObject row = (JSONObject) f.clone();
                row.put("money", m2(f.getDoubleValue("amount")));
                row.put("fee", m2(f.getDoubleValue("fee")));
                l.add(row);
            }
            JSONArray cards = new JSONArray();
            for (JSONObject c : u.list("jzBankCard"))
                cards.add(obj("jzBankCardID", c.getIntValue("entityID"), "bankCardName", c.getString("bankName"), "bankCardDetail", c.getString("carInfo")));
            return okWith("platFundsDetailList", page(l, r), "jzBankCardList", cards, "depositMoney", m2(sums[0]), "withdrawMoney", m2(sums[1]),
                    "consumeMoney", m2(sums[2]), "totalMoney", m2(sums[0] - sums[1] - sums[2]));
        });
        s.on("JzBankCard/appJzBankList", r -> okWith("myJzBankCardList", AccountPaths.me(r).list("jzBankCard")));
        s.on("JzBankCard/appJzBankCardAddAndModifySave", r -> {
            Data.User u = AccountPaths.me(r);
            if (r.s("bankName").isEmpty()) throw new Fail("请选择银行");
            if (r.s("cardNo").length() < 4) throw new Fail("请输入卡号");
            JSONObject c = r.has("bankCardID") ? d.find(u.list("jzBankCard"), "entityID", r.i("bankCardID")) : null;
            if (c == null) {
                c = obj("entityID", d.next(), "bankPicUrl", "");
                u.list("jzBankCard").add(c);
            }
            for (String k : new String[]{"bankName", "cardType", "billDate", "cardNo", "repaymentDate", "remark", "creditLimit"}) c.put(k, r.s(k));
            c.put("carInfo", ("CREDIT_CARD".equals(r.s("cardType")) ? "信用卡" : "储蓄卡") + "(" + r.s("cardNo").substring(r.s("cardNo").length() - 4) + ")");
            return okWith("bankCardID", c.getIntValue("entityID"));
        });
        s.on("JzBankCard/appJzBankCardDelete", r -> {
            if (!AccountPaths.me(r).list("jzBankCard").removeIf(c -> c.getIntValue("entityID") == r.i("bankCardID"))) throw new Fail("银行卡不存在");
            return ok("删除成功");
        });

        s.on("invest/app2PlatInvestList", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject rec : recsOf(u, r.s("platIDs"))) {
                boolean open = waiting(rec);
                if ("BACKED".equals(r.s("status")) == open) continue;
                l.add(obj("investRecordID", rec.getIntValue("investRecordID"), "platName", rec.getString("platName"), "platAccount", rec.getString("platAccount"),
                        "platIco", "", "investDate", rec.getString("lendDate"), "groupDate", rec.getString("lendDate").substring(0, 7),
                        "investMoney", m2(rec.getDoubleValue("lendMoney")), "yearRate", m2(yearRate(rec) * 100), "limitTime", limit(rec),
                        "repaymentType", rec.getString("repaymentType"), "totalTerm", rec.getJSONArray("refunds").size(), "currentTerm", paid(rec),
                        "isAheadRefund", rec.getIntValue("isAheadRefund"), "status", open ? "UN_BACKED" : "BACKED"));
            }
            // the newest first, as the list heads its rows by month
            l.sort((a, b) -> b.getString("investDate").compareTo(a.getString("investDate")));
            return okWith("appInvests", page(l, r));
        });
        s.on("user/appGetLicaiLoanList", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject x : d.shared("loan"))
                l.add(obj("title", x.getString("name"), "describe", "额度" + x.getString("amount") + "元，月利率" + m2(x.getDoubleValue("rate") * 100 / 12) + "%",
                        "imgUrl", "http://" + r.s("host") + "/app/img/cover.png?w=120", "gotoUrl", "http://" + r.s("host") + "/app/loan/" + x.getIntValue("loanID")));
            return okWith("licaiLoanList", l, "licaiLoanBannersList", arr());
        });

        // ---- notebook
        s.on("notebook/appSaveOrModifyNotebook", r -> {
            Data.User u = AccountPaths.me(r);
            if (r.s("content").isEmpty()) throw new Fail("请输入内容");
            // the app sends -1 for a new entry
            JSONObject n = r.i("notebookID") > 0 ? note(u, r.i("notebookID")) : null;
            if (n == null) {
                n = obj("entityID", d.next());
                u.list("notebook").add(0, n);
            }
            n.put("content", r.s("content"));
            n.put("platName", r.s("platName"));
            n.put("operateTime", r.has("recordTime") ? r.s("recordTime") : Data.now());
            return okWith("notebookID", n.getIntValue("entityID"));
        });
        s.on("notebook/appNotebookList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject n : AccountPaths.me(r).list("notebook"))
                if (!r.has("keyWords") || n.getString("content").contains(r.s("keyWords")) || n.getString("platName").contains(r.s("keyWords"))) l.add(n);
            r.p.put("pageNumber", r.s("pageNum"));
            return okWith("appNotebookList", page(l, r));
        });
        s.on("notebook/appGetNotebookByPlatName", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject n : AccountPaths.me(r).list("notebook")) if (n.getString("platName").equals(r.s("platName"))) l.add(n);
            r.p.put("pageNumber", r.s("pageNum"));
            return okWith("appNotebookList", page(l, r));
        });
        s.on("notebook/appGetNotebookByID", r -> {
            JSONObject o = ok();
            o.putAll(note(AccountPaths.me(r), r.i("notebookID")));
            return o;
        });
        s.on("notebook/appDeleteNotebookByID", r -> {
            Data.User u = AccountPaths.me(r);
            u.list("notebook").remove(note(u, r.i("notebookID")));
            return ok("删除成功");
        });

        // ---- calculators: the plan of a record that is not kept
        Handler jsq = r -> {
            if (r.d("amount") <= 0) throw new Fail("请输入投资金额");
            if (r.d("rate") <= 0) throw new Fail("请输入年化利率");
            if (r.i("limitTime") <= 0) throw new Fail("请输入投资期限");
            String start = r.has("investDate") ? r.s("investDate") : Data.today();
            if (date(start) == null) throw new Fail("请选择投资日期");
            JSONObject rec = obj("lendMoney", r.d("amount"), "rate", r.d("rate"), "rateType", "D".equals(r.s("rateType")) ? "D" : "Y", "limitTime", r.i("limitTime"),
                    "limitType", "D".equals(r.s("limitType")) ? "D" : "M", "yearRateType", r.s("yearRateType"), "monthType", r.s("monthType"), "manageFee", r.d("manageFee"),
                    "prizeRate", r.d("prizeRate"), "cashBack", r.d("cashBack") + r.d("cashPrize"), "valueDate", start,
                    "repaymentType", r.has("repaymentType") ? r.s("repaymentType") : "ONE_TIME_PRINCIPAL_AND_INTEREST");
            rec.put("refunds", plan(d, rec, false));
            JSONArray l = new JSONArray();
            Calendar c = Calendar.getInstance();
            double interest = sum(rec, "interest"), fees = 0;
            // the money out: the principal still lent in each period times its days, as the instalments return it
            double lent = 0, left = r.d("amount");
            Date from = date(start);
            for (Object x : rec.getJSONArray("refunds")) {
                JSONObject f = (JSONObject) x;
                c.setTime(date(f.getString("returnDate")));
                lent += left * Math.max(1, days(from, c.getTime()));
                left -= f.getDoubleValue("principal");
                from = c.getTime();
                double fee = r2(f.getDoubleValue("interest") * r.d("manageFee") / (100 - Math.min(99, r.d("manageFee"))));
                fees += fee;
                l.add(obj("currentTerm", f.getString("term"), "returnDate", f.getString("returnDate"), "month", f.getString("returnDate").substring(0, 7),
                        "day", f.getString("returnDate").substring(8), "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1], "principal", m2(f.getDoubleValue("principal")),
                        "dueInterest", m2(f.getDoubleValue("interest") + fee), "manageFee", m2(fee), "realTotalMoney", m2(total(f))));
            }
            double money = r.d("amount") - r.d("deductCash"), income = interest + prize(rec);
            // the amount paid in (less the deducted cash) stands for the amount lent: a single repayment gives income / money / days
            double year = income / (lent / r.d("amount") * money) * daysInYear(rec) * 100;
            return okWith("totalIncome", m2(income), "totalInterest", m2(interest), "totalManageFee", m2(fees), "jsqList", l,
                    "totalYearRate", m2(year), "monthYearRate", m2(year / 12), "flYearRate", m2((Math.pow(1 + year / 100 / 12, 12) - 1) * 100),
                    "flMonthYearRate", m2((Math.pow(1 + year / 100 / 12, 12) - 1) * 100 / 12));
        };
        s.on("user/app2Jsq", jsq);
        s.on("user/appJsq", jsq);
        s.on("invest/appCompute", jsq);
        s.on("user/app2CardJsq", r -> {
            double money = r.d("amount"), rate = r.d("rate");
            int n = r.i("term");
            if (money <= 0) throw new Fail("请输入金额");
            if (n <= 0) throw new Fail("请输入期数");
            // instalments of a card: the fee is charged on the whole amount each month, or once in the first month
            boolean once = "ONE_TIME".equals(r.s("feeType"));
            Calendar c = Calendar.getInstance();
            // the repayment day, or today's, falls on each month's last day where the month is shorter
            int returnDay = r.i("returnDay") > 0 ? r.i("returnDay") : c.get(Calendar.DAY_OF_MONTH);
            c.set(Calendar.DAY_OF_MONTH, 1);
            JSONArray l = new JSONArray();
            double left = money, fees = 0;
            for (int k = 1; k <= n; k++) {
                c.add(Calendar.MONTH, 1);
                c.set(Calendar.DAY_OF_MONTH, Math.min(returnDay, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                double p = k == n ? left : r2(money / n), fee = once ? (k == 1 ? r2(money * rate * n / 100) : 0) : r2(money * rate / 100);
                left = r2(left - p);
                fees += fee;
                String day = Data.day(c.getTime());
                l.add(obj("term", k + "/" + n, "month", day.substring(0, 7), "day", day.substring(8), "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1],
                        "principal", m2(p), "fee", m2(fee), "total", m2(p + fee)));
            }
            // the rate that the paid amounts really cost: the monthly rate at which they are worth the amount, times 12
            double lo = 0, hi = 1;
            for (int it = 0; it < 100; it++) {
                double mid = (lo + hi) / 2, worth = 0;
                for (int k = 0; k < n; k++) worth += l.getJSONObject(k).getDoubleValue("total") / Math.pow(1 + mid, k + 1);
                if (worth > money) lo = mid; else hi = mid;
            }
            return okWith("totalFee", m2(fees), "totalFeeRate", m2(lo * 12 * 100) + "%", "appCardRefunds", l);
        });
    }

    // ---- helpers

    /** Each instalment of the user's records, as {record, instalment}. */
    static List<JSONObject[]> refunds(Data.User u) {
        List<JSONObject[]> l = new ArrayList<>();
        for (JSONObject rec : u.list("invest"))
            for (Object x : rec.getJSONArray("refunds")) l.add(new JSONObject[]{rec, (JSONObject) x});
        return l;
    }

    static JSONObject[] refundOf(Data.User u, int id) {
        for (JSONObject[] rf : refunds(u)) if (rf[1].getIntValue("refundRecordID") == id) return rf;
        throw new Fail("回款记录不存在");
    }

    static boolean backed(JSONObject f) {
        return "BACKED".equals(f.getString("refundStatus")) || "TRANSFERED".equals(f.getString("refundStatus"));
    }

    /** Still to come: neither received, transferred nor marked 坏账, as 待收明细 lists the waiting refunds. */
    static boolean due(JSONObject f) {
        return "UN_BACKED".equals(f.getString("refundStatus"));
    }

    static double total(JSONObject f) {
        return f.getDoubleValue("principal") + f.getDoubleValue("interest");
    }

    /** What the instalments marked 坏账 would have paid. */
    static double badDebt(Data.User u) {
        double t = 0;
        for (JSONObject[] rf : refunds(u)) if ("BAD_DEBTS".equals(rf[1].getString("refundStatus"))) t += total(rf[1]);
        return t;
    }

    static int paid(JSONObject rec) {
        int n = 0;
        for (Object x : rec.getJSONArray("refunds")) if (backed((JSONObject) x)) n++;
        return n;
    }

    /** A record with an instalment still to come (due): one left with only 坏账 is not. */
    static boolean waiting(JSONObject rec) {
        for (Object x : rec.getJSONArray("refunds")) if (due((JSONObject) x)) return true;
        return false;
    }

    static double waitOf(Data.User u) {
        double t = 0;
        for (JSONObject[] rf : refunds(u)) if (due(rf[1])) t += total(rf[1]);
        return t;
    }

    static String limit(JSONObject rec) {
        return rec.getIntValue("limitTime") + ("D".equals(rec.getString("limitType")) ? "天" : "个月");
    }

    static String nextRefund(JSONObject rec) {
        for (Object x : rec.getJSONArray("refunds")) if (due((JSONObject) x)) return ((JSONObject) x).getString("returnDate");
        return "";
    }

    static List<JSONObject> recsOf(Data.User u, String platID) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject rec : u.list("invest")) if (rec.getString("platID").equals(platID)) l.add(rec);
        return l;
    }

    static boolean hidden(Data.User u, JSONObject p) {
        for (JSONObject h : u.list("hiddenPlat")) if (h.getString("platID").equals(p.getString("platID"))) return true;
        return false;
    }

    static String riskColor(Data.User u, JSONObject p) {
        JSONObject k = findRisk(u, p.getIntValue("riskID"));
        return k == null ? "" : k.getString("riskColor");
    }

    static JSONObject findRisk(Data.User u, int id) {
        for (JSONObject k : u.list("risk")) if (k.getIntValue("riskID") == id) return k;
        return null;
    }

    static JSONObject note(Data.User u, int id) {
        for (JSONObject n : u.list("notebook")) if (n.getIntValue("entityID") == id) return n;
        throw new Fail("记事不存在");
    }

    static JSONObject bid(Data.User u, int id) {
        for (JSONObject b : u.list("bid")) if (b.getIntValue("remindRuleID") == id) return b;
        throw new Fail("提醒规则不存在");
    }

    /** 0 deposit, 1 withdrawal, 2 spending. */
    static int fundKind(String operateType) {
        String t = operateType == null ? "" : operateType.toUpperCase();
        return t.contains("WITHDRAW") || t.equals("1") ? 1 : t.contains("CONSUME") || t.equals("2") ? 2 : 0;
    }

    /** The record's fields as the edit screens read them. */
    static JSONObject editable(JSONObject rec) {
        return obj("investRecordID", rec.getIntValue("investRecordID"), "platIDs", rec.getString("platID"), "platName", rec.getString("platName"),
                "platAccount", rec.getString("platAccount"), "lendDate", rec.getString("lendDate"), "valueDate", rec.getString("valueDate"),
                "lendMoney", m2(rec.getDoubleValue("lendMoney")), "limitTime", String.valueOf(rec.getIntValue("limitTime")), "limitType", rec.getString("limitType"),
                "yearRate", m2(rec.getDoubleValue("rate")), "rateType", rec.getString("rateType"), "roteType", rec.getString("rateType"),
                "yearRateType", rec.getIntValue("yearRateType"), "monthType", rec.getString("monthType"), "manageFee", m2(rec.getDoubleValue("manageFee")),
                "prizeRate", m2(rec.getDoubleValue("prizeRate")), "cashBack", m2(rec.getDoubleValue("cashBack")), "cashPrize", m2(rec.getDoubleValue("cashBack")),
                "cashPrizeType", "", "deductCash", m2(rec.getDoubleValue("deductCash")), "repayMentType", rec.getString("repaymentType"),
                "status", paid(rec) == rec.getJSONArray("refunds").size() ? "BACKED" : "UN_BACKED", "remark", rec.getString("remark"),
                "fixReturnDate", "", "finishDate", "", "recentRefundDate", nextRefund(rec));
    }

    static JSONObject todayRow(JSONObject[] rf) {
        JSONObject rec = rf[0], f = rf[1];
        return obj("refundRecordID", f.getIntValue("refundRecordID"), "investRecordID", rec.getIntValue("investRecordID"), "investRecordType", "FIXED",
                "platName", rec.getString("platName"), "platAccount", rec.getString("platAccount"), "currentTerm", f.getString("term"),
                "principal", m2(f.getDoubleValue("principal")), "interest", m2(f.getDoubleValue("interest")), "totalRealMoney", m2(total(f)),
                "returnDate", f.getString("returnDate"), "returnDetailDate", f.getString("returnDate"), "status", f.getString("refundStatus"),
                "isAheadRefund", f.getIntValue("isAheadRefund"));
    }

    static JSONObject platRefundRow(JSONObject rec, JSONObject f) {
        return obj("refundRecordID", f.getString("refundRecordID"), "investRecordID", rec.getIntValue("investRecordID"), "platName", rec.getString("platName"),
                "platAccount", rec.getString("platAccount"), "platIco", "", "currentTerm", f.getIntValue("currentTerm"), "totalTerm", f.getIntValue("totalTerm"),
                "refundSchedule", f.getString("term"), "returnDate", f.getString("returnDate"), "principal", m2(f.getDoubleValue("principal")),
                "interest", m2(f.getDoubleValue("interest")), "dueInterest", m2(f.getDoubleValue("interest")), "realInterest", m2(f.getDoubleValue("interest")),
                "prize", "0.00", "deductCash", m2(rec.getDoubleValue("deductCash")), "totalRealMoney", m2(total(f)), "isAheadRefund", f.getIntValue("isAheadRefund"),
                "repaymentType", rec.getString("repaymentType"), "remark", rec.getString("remark"), "status", f.getString("refundStatus"));
    }

    /** Records by the month they were made in (yyyy-MM), within startTime..endTime and platID when sent. */
    static Map<String, List<JSONObject>> byMonth(Data.User u, Req r) {
        Map<String, List<JSONObject>> m = new java.util.TreeMap<>();
        String from = month(r.s("startTime")), to = month(r.s("endTime"));
        for (JSONObject rec : u.list("invest")) {
            String day = rec.getString("lendDate");
            if (r.has("platID") && !r.s("platID").equals(rec.getString("platID"))) continue;
            if (!from.isEmpty() && day.compareTo(from) < 0) continue;
            if (!to.isEmpty() && day.substring(0, 7).compareTo(to) > 0) continue;
            m.computeIfAbsent(day.substring(0, 7), k -> new ArrayList<>()).add(rec);
        }
        return m;
    }

    /** A month as the app's pickers write it (yyyy-MM, yyyy-MM-dd or yyyy年MM月) as yyyy-MM; "" for none. */
    static String month(String s) {
        s = s == null || "null".equals(s) ? "" : s.trim().replace('年', '-').replace("月", "");
        return s.length() > 7 ? s.substring(0, 7) : s;
    }

    /** A searched day as the app writes it (yy-MM-dd from the calendar, yyyy-MM-dd from the search screen) as yyyy-MM-dd. */
    static String searchDay(String s) {
        try {
            return Data.day(new java.text.SimpleDateFormat("yy-MM-dd").parse(s));
        } catch (java.text.ParseException e) {
            return s;
        }
    }

    static Calendar monthOf(String s) {
        Date day = date(s.length() == 7 ? s + "-01" : s);
        Calendar c = Calendar.getInstance();
        if (day != null) c.setTime(day);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    /** Each day of the calendar's month with the user's refunds on it. */
    static List<JSONObject> calendar(Data.User u, Calendar month) {
        Map<String, JSONObject> days = new LinkedHashMap<>();
        Calendar c = (Calendar) month.clone();
        int n = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int k = 1; k <= n; k++) {
            c.set(Calendar.DAY_OF_MONTH, k);
            days.put(Data.day(c.getTime()), obj("day", Data.day(c.getTime()), "principal", 0.0, "interest", 0.0, "total", 0.0, "count", 0, "wait", 0));
        }
        for (JSONObject[] rf : refunds(u)) {
            JSONObject day = days.get(rf[1].getString("returnDate"));
            if (day == null) continue;
            day.put("principal", day.getDoubleValue("principal") + rf[1].getDoubleValue("principal"));
            day.put("interest", day.getDoubleValue("interest") + rf[1].getDoubleValue("interest"));
            day.put("total", day.getDoubleValue("total") + total(rf[1]));
            day.put("count", day.getIntValue("count") + 1);
            if (due(rf[1])) day.put("wait", day.getIntValue("wait") + 1);
        }
        return new ArrayList<>(days.values());
    }
}
