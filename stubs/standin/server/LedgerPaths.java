/*
 * Server stand-in: account books, platforms and the P2P ledger (investment records, their computed
 * refund plans, refunds of today and of a month, statistics of the home page). Part of the backend's
 * small working replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.server.StandInServer.*;

class LedgerPaths {

    static final String[] BOOK_TYPES = {"P2P", "STOCK", "FUND", "BANK_ACCOUNT", "NATIONAL_DEBT"};
    static final String[] BOOK_NAMES = {"P2P账本", "股票账本", "基金账本", "银行账本", "国债账本"};

    static void register(StandInServer s) {
        Data d = s.data;

        // ---- account books
        s.on("accBook/app2AccBookAllList", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray list = new JSONArray();
            int hidden = 0;
            for (JSONObject b : books(d, u)) {
                if (!b.getBooleanValue("show")) hidden++;
                if ("1".equals(r.s("isShow")) && !b.getBooleanValue("show")) continue;
                if ("0".equals(r.s("isShow")) && b.getBooleanValue("show")) continue;
                list.add(obj("entityID", b.getString("accBookID"), "accBookID", b.getIntValue("accBookID"), "accBookName", b.getString("accBookName"),
                        "type", b.getString("type"), "bgPic", b.getString("bgPic"), "isShow", b.getBooleanValue("show") ? 1 : 0,
                        "tjStatus", b.getIntValue("tjStatus"), "totalMoney", m2(bookTotal(d, u, b.getString("type"))),
                        // the book screens read the counting switch as status and sort hidden books by orderIndex
                        "status", b.getIntValue("tjStatus"), "orderIndex", books(d, u).indexOf(b)));
            }
            JSONObject o = ok();
            o.put("appAccBookList", list);
            o.put("hideCount", String.valueOf(hidden));
            return o;
        });
        s.on("accBook/app2AddAndModifyAccBook", r -> {
            Data.User u = AccountPaths.me(r);
            String type = r.s("type"), name = r.s("accName");
            if (typeIndex(type) < 0 && typeIndex(name) >= 0) {
                String t = type;
                type = name;
                name = t;
            }
            JSONObject b = r.has("accBookID") ? d.find(books(d, u), "accBookID", r.i("accBookID")) : null;
            if (r.has("accBookID") && b == null) throw new Fail("账本不存在");
            if (b == null) {
                if (typeIndex(type) < 0) throw new Fail("请选择账本类型");
                b = newBook(d, u, type, name.isEmpty() ? BOOK_NAMES[typeIndex(type)] : name);
            } else {
                if (!name.isEmpty()) b.put("accBookName", name);
                if (r.has("bgPic")) b.put("bgPic", r.s("bgPic"));
            }
            JSONObject o = ok("保存成功");
            o.put("accBookID", b.getIntValue("accBookID"));
            o.put("entityID", b.getString("accBookID"));
            return o;
        });
        s.on("accBook/app2DelAndHideAccBook", r -> {
            Data.User u = AccountPaths.me(r);
            // the hidden-book screen restores several books at once: their ids joined by commas
            List<JSONObject> bs = new ArrayList<>();
            for (String id : r.s("accBookID").split(",")) {
                JSONObject b = id.trim().isEmpty() ? null : d.find(books(d, u), "accBookID", (int) Double.parseDouble(id.trim()));
                if (b == null) throw new Fail(id.trim().isEmpty() ? "请选择账本" : "账本不存在");
                bs.add(b);
            }
            for (JSONObject b : bs) {
                switch (r.s("type")) {
                    case "SHOW": b.put("show", true); break;
                    case "HIDE": b.put("show", false); break;
                    default: books(d, u).remove(b);
                }
            }
            return ok("操作成功");
        });
        s.on("accBook/app2AccBookOrder", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> bs = books(d, u), ordered = new ArrayList<>();
            for (String id : r.s("accBookIDs").split(",")) {
                JSONObject b = id.isEmpty() ? null : d.find(bs, "accBookID", Integer.parseInt(id.trim()));
                if (b != null && !ordered.contains(b)) ordered.add(b);
            }
            for (JSONObject b : bs) if (!ordered.contains(b)) ordered.add(b);
            bs.clear();
            bs.addAll(ordered);
            return ok("排序成功");
        });
        s.on("accBook/app2AccBookSetTjTime", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject b = d.find(books(d, u), "accBookID", r.i("accBookID"));
            if (b == null) throw new Fail("账本不存在");
            b.put("tjStatus", r.i("status"));
            return ok("设置成功");
        });

        // ---- platforms
        s.on("myPlat/app2PlatList", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject o = ok();
            JSONObject all = new JSONObject(true);
            JSONArray mine = new JSONArray(), recent = new JSONArray();
            for (JSONObject p : platforms(d, u)) {
                JSONObject e = obj("platID", p.getString("platID"), "platName", p.getString("platName"), "pinyin", p.getString("pinyin"),
                        "pinYinHeader", p.getString("pinYinHeader"), "isMyPlat", p.getIntValue("userID") == u.id, "platIco", "", "manageFee", p.getFloatValue("platFee"),
                        "history", used(u, p.getIntValue("platID")));
                ((JSONArray) all.computeIfAbsent(p.getString("pinYinHeader"), k -> new JSONArray())).add(e);
                if (p.getIntValue("userID") == u.id) mine.add(e);
                if (used(u, p.getIntValue("platID"))) recent.add(e);
            }
            o.put("allPlatForm", all);
            o.put("myPlatForm", mine);
            o.put("recentPlatForm", recent);
            o.put("version", d.shared("platform").size());
            return o;
        });
        Handler savePlat = r -> {
            Data.User u = AccountPaths.me(r);
            String name = r.s("platName");
            if (name.isEmpty()) throw new Fail("请输入平台名称");
            JSONObject p = r.has("platID") ? d.find(platforms(d, u), "platID", r.i("platID")) : null;
            for (JSONObject q : platforms(d, u)) {
                if (q != p && name.equals(q.getString("platName"))) throw new Fail("该平台已存在");
            }
            if (p == null) {
                p = obj("platID", d.next(), "userID", u.id, "platType", "P2P", "pinyin", name, "pinYinHeader", "#", "level", "-", "grade", 0);
                u.list("platform").add(p);
            } else if (p.getIntValue("userID") != u.id) {
                throw new Fail("不能修改公共平台");
            }
            p.put("platName", name);
            p.put("platUrl", r.s("platUrl"));
            p.put("platFee", r.d("platFee"));
            p.put("remark", r.s("remark"));
            p.put("onlineTime", r.s("onlineTime"));
            p.put("riskID", r.i("riskID"));
            JSONObject o = ok("保存成功");
            o.put("platID", p.getString("platID"));
            return o;
        };
        s.on("myPlat/appAddPlat", savePlat);
        s.on("myPlat/appModifyPlat", savePlat);
        s.on("platform/appPlatDetail", r -> {
            JSONObject p = null;
            for (JSONObject q : d.shared("platform")) if (q.getIntValue("platID") == r.i("platID")) p = q;
            for (Data.User u : d.users) for (JSONObject q : u.list("platform")) if (q.getIntValue("platID") == r.i("platID")) p = q;
            if (p == null) throw new Fail("平台不存在");
            JSONObject o = ok();
            o.putAll(p);
            return o;
        });

        // ---- investment records
        s.on("invest/app2AddInvestRecord", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = platform(d, u, r.s("platIDs"));
            double money = r.d("lendMoney"), rate = r.d("rate");
            if (money <= 0) throw new Fail("请输入投资金额");
            if (rate <= 0) throw new Fail("请输入年化利率");
            if (r.i("limitTime") <= 0) throw new Fail("请输入投资期限");
            Date start = date(r.has("valueDate") ? r.s("valueDate") : r.s("lendDate"));
            if (start == null) throw new Fail("请选择投资日期");
            // the app sends SAVE, VIEW (a preview) or MODIFY; older paths send 0, 1 or 2
            boolean preview = "1".equals(r.s("operateType")) || "VIEW".equals(r.s("operateType"));
            boolean modify = "2".equals(r.s("operateType")) || "MODIFY".equals(r.s("operateType"));
            JSONObject rec = modify ? record(u, r.i("investRecordID")) : null;
            if (rec == null) {
                rec = obj("investRecordID", d.next(), "isStar", "0", "createTime", Data.now());
                if (!preview) {
                    u.list("invest").add(0, rec);
                    StorePaths.award(d, u, "TALLY", StorePaths.TALLY_COINS, "记账奖励");
                } else {
                    // a preview is kept for the review screen until it is saved
                    u.list("review").clear();
                    u.list("review").add(rec);
                    rec.put("modifyID", r.i("investRecordID"));
                }
            }
            rec.put("platID", p.getIntValue("platID"));
            rec.put("platName", p.getString("platName"));
            rec.put("platAccount", r.s("platAccount"));
            rec.put("lendDate", r.s("lendDate"));
            rec.put("valueDate", Data.day(start));
            rec.put("lendMoney", money);
            rec.put("limitTime", r.i("limitTime"));
            rec.put("limitType", "D".equals(r.s("limitType")) ? "D" : "M");
            rec.put("rate", rate);
            rec.put("rateType", "D".equals(r.s("rateType")) ? "D" : "Y");
            rec.put("yearRateType", r.s("yearRateType"));
            rec.put("monthType", r.s("monthType"));
            rec.put("prizeRate", r.d("prizeRate"));
            rec.put("manageFee", r.d("manageFee"));
            rec.put("cashBack", r.d("cashBack"));
            rec.put("deductCash", r.d("deductCash"));
            rec.put("repaymentType", r.has("hk-method") ? r.s("hk-method") : "ONE_TIME_PRINCIPAL_AND_INTEREST");
            rec.put("remark", r.s("remark"));
            rec.put("fixReturnDate", r.s("fixReturnDate"));
            rec.put("finishDate", r.s("finishDate"));
            rec.put("refunds", plan(d, rec, "BACKED".equals(r.s("status"))));
            JSONObject o = ok(preview ? "预览" : "保存成功");
            o.put("investRecordID", rec.getIntValue("investRecordID"));
            o.put("totalInterest", m2(sum(rec, "interest")));
            o.put("refundRecordNewList", refundRows(rec));
            return o;
        });
        s.on("invest/app2ListInvestRecord", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject rec : u.list("invest")) if (matches(rec, r)) hits.add(rec);
            // starred first, then by lend date, the newest first: the list heads them 星标, then by month
            hits.sort(Comparator.comparing((JSONObject x) -> !"1".equals(x.getString("isStar"))).thenComparing(x -> x.getString("lendDate"), Comparator.reverseOrder()));
            double invest = 0, interest = 0, prize = 0;
            for (JSONObject rec : hits) {
                invest += rec.getDoubleValue("lendMoney");
                interest += sum(rec, "interest");
                prize += prize(rec);
            }
            JSONArray page = new JSONArray();
            int pn = Math.max(1, r.i("pageNumber"));
            for (int i = (pn - 1) * 20; i < Math.min(hits.size(), pn * 20); i++) {
                JSONObject rec = hits.get(i);
                int paid = 0;
                for (Object x : rec.getJSONArray("refunds")) if (TallyPaths.backed((JSONObject) x)) paid++;
                page.add(obj("investRecordID", rec.getIntValue("investRecordID"), "platName", rec.getString("platName"), "platAccount", rec.getString("platAccount"),
                        "platIco", "", "investDate", rec.getString("lendDate"), "groupDate", rec.getString("lendDate").length() >= 7 ? rec.getString("lendDate").substring(0, 7) : "",
                        "investMoney", m2(rec.getDoubleValue("lendMoney")), "yearRate", m2(yearRate(rec) * 100), "limitTime", rec.getIntValue("limitTime") + ("D".equals(rec.getString("limitType")) ? "天" : "个月"),
                        "repaymentType", rec.getString("repaymentType"), "totalTerm", rec.getJSONArray("refunds").size(), "currentTerm", paid,
                        "isStar", rec.getString("isStar"), "isAheadRefund", rec.getIntValue("isAheadRefund"), "tagColor", tag(u, rec, "tagColor")));
            }
            JSONObject o = ok();
            o.put("appInvests", page);
            o.put("pageNumber", pn);
            o.put("totalInvest", m2(invest));
            o.put("totalInterest", m2(interest));
            o.put("totalPrize", m2(prize));
            o.put("totalIncome", m2(interest + prize));
            o.put("yearRate", m2(invest == 0 ? 0 : weightedRate(hits) * 100));
            return o;
        });
        s.on("invest/app2RefundPlan", r -> detail(record(AccountPaths.me(r), r.i("investRecordID")), AccountPaths.me(r)));
        s.on("invest/appRefundPlan", r -> detail(record(AccountPaths.me(r), r.i("investRecordID")), AccountPaths.me(r)));
        s.on("invest/app2modifyInvest", r -> {
            JSONObject rec = record(AccountPaths.me(r), r.i("investRecordID"));
            JSONObject o = ok();
            o.putAll(rec);
            o.remove("refunds");
            o.put("myPlatID", rec.getString("platID"));
            o.put("myPlatName", rec.getString("platName"));
            o.put("investMoney", m2(rec.getDoubleValue("lendMoney")));
            o.put("yearRate", rec.getDoubleValue("rate"));
            // the modify screen reads these keys back into its form
            o.put("platIDs", rec.getString("platID"));
            o.put("lendMoney", m2(rec.getDoubleValue("lendMoney")));
            for (String k : new String[]{"prizeRate", "manageFee", "cashBack", "deductCash"}) o.put(k, m2(rec.getDoubleValue(k)));
            o.put("repayMentType", rec.getString("repaymentType"));
            o.put("status", rec.getJSONArray("refunds").getJSONObject(0).getString("refundStatus"));
            o.put("fixReturnDate", String.valueOf(rec.getOrDefault("fixReturnDate", "")));
            o.put("finishDate", String.valueOf(rec.getOrDefault("finishDate", "")));
            o.put("remark", String.valueOf(rec.getOrDefault("remark", "")));
            return o;
        });
        Handler delete = r -> {
            Data.User u = AccountPaths.me(r);
            u.list("invest").remove(record(u, r.i("investRecordID")));
            return ok("删除成功");
        };
        s.on("invest/appDeleteInvestRecord", delete);
        s.on("invest/app2SetStared", r -> {
            JSONObject rec = record(AccountPaths.me(r), r.i("investRecordID"));
            rec.put("isStar", "1".equals(r.s("isStar")) || "true".equals(r.s("isStar")) ? "1" : "0");
            return ok("设置成功");
        });

        // ---- refunds
        s.on("refund/app2TodayRefundRecord", r -> {
            Data.User u = AccountPaths.me(r);
            String today = Data.today(), tomorrow = Data.day(new Date(System.currentTimeMillis() + 86400_000L));
            List<JSONObject> list = new ArrayList<>();
            double todayMoney = 0, tomorrowMoney = 0, outMoney = 0;
            int todayN = 0, tomorrowN = 0, outN = 0;
            for (JSONObject rec : u.list("invest")) {
                for (Object x : rec.getJSONArray("refunds")) {
                    JSONObject f = (JSONObject) x;
                    if (!TallyPaths.due(f)) continue;
                    String day = f.getString("returnDate");
                    double total = f.getDoubleValue("principal") + f.getDoubleValue("interest");
                    String kind;
                    if (day.equals(today)) { todayN++; todayMoney += total; kind = "今日"; }
                    else if (day.equals(tomorrow)) { tomorrowN++; tomorrowMoney += total; kind = "明日"; }
                    else if (day.compareTo(today) < 0) { outN++; outMoney += total; kind = "逾期"; }
                    else continue;
                    list.add(refundItem(rec, f, kind));
                }
            }
            // the screen heads each kind with its top cell's words, in the cells' order, and pages by pageNum
            list.sort(Comparator.comparing((JSONObject x) -> "今日明日逾期".indexOf(x.getString("refundDateType"))).thenComparing(x -> x.getString("returnDate")));
            r.p.put("pageNumber", r.s("pageNum"));
            JSONObject o = ok();
            o.put("refundRecordList", page(list, r));
            o.put("todayCount", todayN);
            o.put("todayWaitTotalMoney", m2(todayMoney));
            o.put("tomorrowCount", tomorrowN);
            o.put("tomorrowWaitTotalMoney", m2(tomorrowMoney));
            o.put("outTimeCount", outN);
            o.put("outTimeWaitTotalMoney", m2(outMoney));
            return o;
        });
        Handler status = r -> {
            Data.User u = AccountPaths.me(r);
            int n = 0;
            for (String id : r.s("refundRecordID").split(",")) {
                for (JSONObject rec : u.list("invest")) {
                    for (Object x : rec.getJSONArray("refunds")) {
                        JSONObject f = (JSONObject) x;
                        if (!id.trim().isEmpty() && f.getIntValue("refundRecordID") == Integer.parseInt(id.trim())) {
                            // the app sends UN_BACKED, BACKED or BAD_DEBTS; older paths send 0 or 1
                            String st = "0".equals(r.s("status")) ? "UN_BACKED" : "1".equals(r.s("status")) ? "BACKED" : r.s("status");
                            if (!st.equals("UN_BACKED") && !st.equals("BACKED") && !st.equals("BAD_DEBTS")) throw new Fail("状态有误");
                            f.put("refundStatus", st);
                            n++;
                        }
                    }
                }
            }
            if (n == 0) throw new Fail("回款记录不存在");
            return ok("已更新" + n + "笔回款");
        };
        s.on("refund/appChangeRefundRecordStatus", status);
        s.on("refund/app2MonthWaitRefund", r -> {
            Data.User u = AccountPaths.me(r);
            String month = r.has("monthTime") ? r.s("monthTime").substring(0, Math.min(7, r.s("monthTime").length())) : Data.today().substring(0, 7);
            List<JSONObject> list = new ArrayList<>();
            double wait = 0, back = 0, all = 0;
            for (JSONObject rec : u.list("invest")) {
                for (Object x : rec.getJSONArray("refunds")) {
                    JSONObject f = (JSONObject) x;
                    if (!f.getString("returnDate").startsWith(month)) continue;
                    double total = f.getDoubleValue("principal") + f.getDoubleValue("interest");
                    boolean backed = "BACKED".equals(f.getString("refundStatus"));
                    all += total;
                    if (backed) back += total; else if (TallyPaths.due(f)) wait += total;
                    if (r.has("status") && !r.s("status").equals(f.getString("refundStatus"))) continue;
                    JSONObject row = refundItem(rec, f, backed ? "BACKED" : "WAIT");
                    row.put("totalRealMoney", m2(total));
                    row.put("realInterest", row.getString("interest"));
                    row.put("remark", rec.getString("remark"));
                    list.add(row);
                }
            }
            // by return date, as the list heads its rows by date
            list.sort(Comparator.comparing(x -> x.getString("returnDate")));
            JSONArray rows = page(list, r);
            JSONObject o = ok();
            o.put("monthWaitRefunds", rows);
            o.put("refundRecordList", rows);
            o.put("appRefunds", rows);
            o.put("monthWaitMoney", m2(wait));
            o.put("monthBackedMoney", m2(back));
            o.put("monthTotalMoney", m2(all));
            return o;
        });

        // ---- home page of the P2P book
        s.on("user/app2GetJZIndexInfo", r -> {
            Data.User u = AccountPaths.me(r);
            String today = Data.today(), month = today.substring(0, 7), yesterday = Data.day(new Date(System.currentTimeMillis() - 86400_000L));
            double waitP = 0, waitI = 0, recI = 0, recPrize = 0, monthWait = 0, monthBack = 0, todayWait = 0, invested = 0, ydI = 0;
            int todayN = 0, monthInvest = 0;
            java.util.Set<Integer> plats = new java.util.HashSet<>();
            String first = today;
            for (JSONObject rec : u.list("invest")) {
                invested += rec.getDoubleValue("lendMoney");
                plats.add(rec.getIntValue("platID"));
                if (rec.getString("lendDate").startsWith(month)) monthInvest++;
                if (rec.getString("lendDate").compareTo(first) < 0) first = rec.getString("lendDate");
                recPrize += prize(rec);
                for (Object x : rec.getJSONArray("refunds")) {
                    JSONObject f = (JSONObject) x;
                    double p = f.getDoubleValue("principal"), i = f.getDoubleValue("interest");
                    boolean backed = "BACKED".equals(f.getString("refundStatus"));
                    if (backed) recI += i; else if (TallyPaths.due(f)) { waitP += p; waitI += i; }
                    if (f.getString("returnDate").startsWith(month)) { if (backed) monthBack += p + i; else if (TallyPaths.due(f)) monthWait += p + i; }
                    if (TallyPaths.due(f) && f.getString("returnDate").equals(today)) { todayN++; todayWait += p + i; }
                    if (backed && f.getString("returnDate").equals(yesterday)) ydI += i;
                }
            }
            JSONObject o = ok();
            o.put("totalWaitPricipal", m2(waitP));
            o.put("totalWaitInterest", m2(waitI));
            o.put("totalWaitfund", m2(waitP + waitI));
            o.put("totalRecIncome", m2(recI + recPrize));
            o.put("recInterest", m2(recI));
            o.put("recReward", m2(recPrize));
            o.put("monthWaitFund", m2(monthWait));
            o.put("monthRefund", m2(monthBack));
            o.put("monthInvestCount", String.valueOf(monthInvest));
            o.put("todayWaitFund", m2(todayWait));
            o.put("todayRefund", m2(todayWait));
            o.put("todayRefundCount", todayN);
            o.put("investPlatCount", String.valueOf(plats.size()));
            o.put("yearRate", m2(weightedRate(u.list("invest")) * 100));
            o.put("totalWaitYearRate", m2(weightedRate(u.list("invest")) * 100));
            o.put("jzDays", String.valueOf(days(date(first), new Date()) + 1));
            o.put("badDebt", m2(TallyPaths.badDebt(u)));
            o.put("boeforePercent", "0");
            // the current panel: the balance, the interest earned and yesterday's interest of the current records, as their list sums them
            double curT = 0, curA = 0, curY = 0;
            for (JSONObject c : u.list("current")) {
                double[] v = CurrentPaths.value(c, new Date());
                curT += v[0] + v[1]; curA += v[3]; curY += v[2];
            }
            o.put("isCurrent", u.list("current").isEmpty() ? "NO" : "1");
            o.put("curTotalMoney", m2(curT));
            o.put("yesterdayIncome", m2(ydI));
            o.put("curLjMoney", m2(curA));
            o.put("curYdMoney", m2(curY));
            o.put("totalInvest", m2(invested));
            return o;
        });
        s.on("myPlat/app2GetPlatInvestInfo", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray list = new JSONArray();
            for (JSONObject p : platforms(d, u)) {
                double principal = 0, interest = 0, wait = 0;
                List<JSONObject> recs = new ArrayList<>();
                for (JSONObject rec : u.list("invest")) {
                    if (rec.getIntValue("platID") != p.getIntValue("platID")) continue;
                    recs.add(rec);
                    principal += rec.getDoubleValue("lendMoney");
                    interest += sum(rec, "interest");
                    for (Object x : rec.getJSONArray("refunds")) {
                        JSONObject f = (JSONObject) x;
                        if (TallyPaths.due(f)) wait += f.getDoubleValue("principal") + f.getDoubleValue("interest");
                    }
                }
                if (recs.isEmpty()) continue;
                list.add(obj("myplatID", p.getString("platID"), "platname", p.getString("platName"), "myplatLogo", "", "pinyinLong", p.getString("pinyin"),
                        "platHeaderChar", p.getString("pinYinHeader"), "totalPricipal", m2(principal), "totalInterest", m2(interest),
                        "totalWaitRefund", m2(wait), "yearRate", m2(weightedRate(recs) * 100)));
            }
            JSONObject o = ok();
            o.put("platInfolist", list);
            return o;
        });
    }

    // ---- helpers

    static int typeIndex(String type) {
        for (int i = 0; i < BOOK_TYPES.length; i++) if (BOOK_TYPES[i].equals(type)) return i;
        return -1;
    }

    /** The user's account books; a user who never had one starts with a P2P book. */
    static List<JSONObject> books(Data d, Data.User u) {
        if (!u.lists.containsKey("accBook")) newBook(d, u, "P2P", BOOK_NAMES[0]);
        return u.list("accBook");
    }

    static JSONObject newBook(Data d, Data.User u, String type, String name) {
        JSONObject b = obj("accBookID", d.next(), "type", type, "accBookName", name, "bgPic", "", "show", true, "tjStatus", 0);
        u.list("accBook").add(b);
        return b;
    }

    static double bookTotal(Data d, Data.User u, String type) {
        double t = 0;
        if ("P2P".equals(type)) {
            for (JSONObject rec : u.list("invest")) {
                for (Object x : rec.getJSONArray("refunds")) {
                    JSONObject f = (JSONObject) x;
                    if (TallyPaths.due(f)) t += f.getDoubleValue("principal");
                }
            }
        }
        return t;
    }

    static List<JSONObject> platforms(Data d, Data.User u) {
        List<JSONObject> l = new ArrayList<>(d.shared("platform"));
        l.addAll(u.list("platform"));
        return l;
    }

    static JSONObject platform(Data d, Data.User u, String id) {
        for (JSONObject p : platforms(d, u)) if (p.getString("platID").equals(id) || p.getString("platName").equals(id)) return p;
        throw new Fail("请选择平台");
    }

    static boolean used(Data.User u, int platID) {
        for (JSONObject rec : u.list("invest")) if (rec.getIntValue("platID") == platID) return true;
        return false;
    }

    static JSONObject record(Data.User u, int id) {
        for (JSONObject rec : u.list("invest")) if (rec.getIntValue("investRecordID") == id) return rec;
        throw new Fail("投资记录不存在");
    }

    static boolean matches(JSONObject rec, Req r) {
        if (r.has("platIDs") && !("," + r.s("platIDs") + ",").contains("," + rec.getString("platID") + ",")) return false;
        if (r.has("startTime") && rec.getString("lendDate").compareTo(r.s("startTime")) < 0) return false;
        if (r.has("endTime") && rec.getString("lendDate").compareTo(r.s("endTime")) > 0) return false;
        if (r.has("platAccount") && !r.s("platAccount").equals(rec.getString("platAccount"))) return false;
        if (r.has("minInvestMoney") && rec.getDoubleValue("lendMoney") < r.d("minInvestMoney")) return false;
        if (r.has("maxInvestMoney") && rec.getDoubleValue("lendMoney") > r.d("maxInvestMoney")) return false;
        if (r.has("remark") && !rec.getString("remark").contains(r.s("remark"))) return false;
        if (r.has("status")) {
            boolean open = false;
            for (Object x : rec.getJSONArray("refunds")) if (!"BACKED".equals(((JSONObject) x).getString("refundStatus"))) open = true;
            if ("BACKED".equals(r.s("status")) && open) return false;
            if ("UN_BACKED".equals(r.s("status")) && !open) return false;
        }
        return true;
    }

    static String tag(Data.User u, JSONObject rec, String key) {
        for (JSONObject t : u.list("investTag")) if (t.getIntValue("investTagID") == rec.getIntValue("investTagID")) return t.getString(key);
        return "";
    }

    /** The annual rate as a fraction: a daily rate is turned into a year of 365 (or 360) days. */
    static double yearRate(JSONObject rec) {
        double rate = rec.getDoubleValue("rate") / 100;
        return "D".equals(rec.getString("rateType")) ? rate * daysInYear(rec) : rate;
    }

    static int daysInYear(JSONObject rec) {
        return "1".equals(rec.getString("yearRateType")) ? 360 : 365;
    }

    static double weightedRate(List<JSONObject> recs) {
        double m = 0, w = 0;
        for (JSONObject rec : recs) {
            m += rec.getDoubleValue("lendMoney");
            w += rec.getDoubleValue("lendMoney") * yearRate(rec);
        }
        return m == 0 ? 0 : w / m;
    }

    static double prize(JSONObject rec) {
        return r2(rec.getDoubleValue("lendMoney") * rec.getDoubleValue("prizeRate") / 100 + rec.getDoubleValue("cashBack"));
    }

    static double sum(JSONObject rec, String key) {
        double t = 0;
        for (Object x : rec.getJSONArray("refunds")) t += ((JSONObject) x).getDoubleValue(key);
        return r2(t);
    }

    /**
     * The refund plan of a record, by its repayment method: equal instalments (AVERAGE_CAPITAL_PLUS_INTEREST),
     * equal principal (AVERAGE_CAPITAL), monthly interest with the principal at the end (MONTHLY_INTEREST, C, G),
     * or all at the end (ONE_TIME_PRINCIPAL_AND_INTEREST, D, DAILY_INTEREST and every day-term record).
     * A management fee (percent of the interest) is taken off each instalment's interest.
     */
    static JSONArray plan(Data d, JSONObject rec, boolean backed) {
        double p = rec.getDoubleValue("lendMoney"), year = yearRate(rec), fee = rec.getDoubleValue("manageFee") / 100;
        int n = rec.getIntValue("limitTime");
        boolean days = "D".equals(rec.getString("limitType"));
        String way = rec.getString("repaymentType");
        Date start = date(rec.getString("valueDate"));
        JSONArray out = new JSONArray();
        // a month's rate: a twelfth of the year, or with 30天计 (monthType 1) 30 days of it
        double i = "1".equals(rec.getString("monthType")) ? year * 30 / daysInYear(rec) : year / 12;
        if (days || n == 1 || way.equals("ONE_TIME_PRINCIPAL_AND_INTEREST") || way.equals("D") || way.equals("DAILY_INTEREST")) {
            Calendar c = cal(start);
            if (days) c.add(Calendar.DAY_OF_MONTH, n); else c.add(Calendar.MONTH, n);
            double interest = days ? p * year * n / daysInYear(rec) : p * i * n;
            out.add(refund(d, 1, 1, c.getTime(), p, interest * (1 - fee), backed));
            return out;
        }
        double left = p;
        double equal = i == 0 ? p / n : p * i * Math.pow(1 + i, n) / (Math.pow(1 + i, n) - 1);
        for (int k = 1; k <= n; k++) {
            Calendar c = cal(start);
            c.add(Calendar.MONTH, k);
            double interest = left * i, principal;
            if (way.equals("AVERAGE_CAPITAL_PLUS_INTEREST") || way.equals("A")) principal = k == n ? left : r2(equal - interest);
            else if (way.equals("AVERAGE_CAPITAL") || way.equals("B")) principal = k == n ? left : r2(p / n);
            else principal = k == n ? left : 0;
            out.add(refund(d, k, n, c.getTime(), principal, interest * (1 - fee), backed));
            left = r2(left - principal);
        }
        return out;
    }

    static JSONObject refund(Data d, int k, int n, Date day, double principal, double interest, boolean backed) {
        return obj("refundRecordID", d.next(), "term", k + "/" + n, "currentTerm", k, "totalTerm", n, "returnDate", Data.day(day),
                "principal", r2(principal), "interest", r2(interest), "refundStatus", backed ? "BACKED" : "UN_BACKED", "isAheadRefund", 0);
    }

    static JSONArray refundRows(JSONObject rec) {
        JSONArray l = new JSONArray();
        for (Object x : rec.getJSONArray("refunds")) {
            JSONObject f = (JSONObject) x;
            l.add(obj("refundRecordID", f.getIntValue("refundRecordID"), "term", f.getString("term"), "returnDate", f.getString("returnDate"),
                    "returnTime", f.getString("returnDate"), "pricipal", m2(f.getDoubleValue("principal")), "interest", m2(f.getDoubleValue("interest")),
                    "totalIncome", m2(f.getDoubleValue("interest")), "refundStatus", statusName(f.getString("refundStatus")),
                    "isAheadRefund", f.getIntValue("isAheadRefund"), "deductCash", "0.00"));
        }
        return l;
    }

    static JSONObject refundItem(JSONObject rec, JSONObject f, String kind) {
        return obj("refundRecordID", f.getIntValue("refundRecordID"), "investRecordID", rec.getIntValue("investRecordID"), "platName", rec.getString("platName"),
                "platAccount", rec.getString("platAccount"), "platLogoUrl", "", "returnDate", f.getString("returnDate"), "refundDateType", kind,
                "currentTerm", f.getIntValue("currentTerm"), "totalTerm", f.getIntValue("totalTerm"), "refundSchedule", f.getString("term"),
                "pricipal", m2(f.getDoubleValue("principal")), "principal", m2(f.getDoubleValue("principal")), "interest", m2(f.getDoubleValue("interest")),
                "totalWait", m2(f.getDoubleValue("principal") + f.getDoubleValue("interest")), "totalIncome", m2(f.getDoubleValue("interest")),
                "repaymentType", rec.getString("repaymentType"), "isAhead", f.getIntValue("isAheadRefund"), "deductCash", m2(rec.getDoubleValue("deductCash")),
                "refundStatus", f.getString("refundStatus"), "status", f.getString("refundStatus"));
    }

    static JSONObject detail(JSONObject rec, Data.User u) {
        double interest = sum(rec, "interest"), wait = 0;
        int paid = 0;
        for (Object x : rec.getJSONArray("refunds")) {
            JSONObject f = (JSONObject) x;
            if (TallyPaths.backed(f)) paid++;
            else if (TallyPaths.due(f)) wait += f.getDoubleValue("principal") + f.getDoubleValue("interest");
        }
        JSONObject o = ok();
        o.put("platName", rec.getString("platName"));
        o.put("platPicUrl", "");
        o.put("account", rec.getString("platAccount"));
        o.put("investDate", rec.getString("lendDate"));
        o.put("valueDate", rec.getString("valueDate"));
        o.put("investMoney", m2(rec.getDoubleValue("lendMoney")));
        o.put("rate", m2(rec.getDoubleValue("rate")));
        o.put("totalYearRate", m2(yearRate(rec) * 100 + rec.getDoubleValue("prizeRate")));
        o.put("limitTime", rec.getIntValue("limitTime") + ("D".equals(rec.getString("limitType")) ? "天" : "个月"));
        o.put("repayMentType", wayName(rec.getString("repaymentType")));
        o.put("interest", m2(interest));
        o.put("investPrize", dash(prize(rec)));
        o.put("totalPrize", m2(prize(rec)));
        o.put("totalIncome", m2(interest + prize(rec)));
        o.put("cashBack", dash(rec.getDoubleValue("cashBack")));
        o.put("deductCash", dash(rec.getDoubleValue("deductCash")));
        o.put("manageFee", m2(rec.getDoubleValue("manageFee")));
        o.put("waitTotalMoney", m2(wait));
        o.put("currentTerm", paid + "/" + rec.getJSONArray("refunds").size());
        JSONArray rows = rec.getJSONArray("refunds");
        // nothing left to come: the last instalment tells how the record ended (已回款, 坏账 or 转让)
        o.put("refundStatus", wait > 0 ? "UN_BACKED" : rows.getJSONObject(rows.size() - 1).getString("refundStatus"));
        // the detail screen reads "-" as an empty amount or remark
        o.put("remark", rec.getString("remark").isEmpty() ? "-" : rec.getString("remark"));
        o.put("isStar", rec.getString("isStar"));
        o.put("investTagID", rec.getString("investTagID"));
        o.put("tagColor", tag(u, rec, "tagColor"));
        o.put("tagName", tag(u, rec, "tagName"));
        o.put("maxNum", (float) rec.getDoubleValue("lendMoney"));
        o.put("refundRecordNewList", refundRows(rec));
        return o;
    }

    /** The detail screen's refund rows carry the status as the words it compares (未还, 已还, 坏账, 转让). */
    static String statusName(String status) {
        switch (status) {
            case "UN_BACKED": return "未还";
            case "BACKED": return "已还";
            case "BAD_DEBTS": return "坏账";
            default: return "转让";
        }
    }

    static String wayName(String way) {
        switch (way) {
            case "A": case "AVERAGE_CAPITAL_PLUS_INTEREST": return "等额本息";
            case "B": case "AVERAGE_CAPITAL": return "等额本金";
            case "C": case "MONTHLY_INTEREST": return "先息后本";
            case "G": return "按月固定日还款";
            case "DAILY_INTEREST": return "每日付息到期还本";
            default: return "到期还本息";
        }
    }

    static String dash(double v) {
        return v == 0 ? "-" : m2(v);
    }

    static Date date(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    static Calendar cal(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    static long days(Date a, Date b) {
        return a == null ? 0 : Math.max(0, (b.getTime() - a.getTime()) / 86400_000L);
    }
}
