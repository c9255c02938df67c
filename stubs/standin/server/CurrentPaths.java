/*
 * Server stand-in: the current (demand) ledger: records, money rolled in and out, interest accrued day by
 * day on the balance, increase-rate models and the ranking of current platforms. Part of the backend's
 * small working replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.server.LedgerPaths.*;
import static standin.server.StandInServer.*;

class CurrentPaths {

    static void register(StandInServer s) {
        Data d = s.data;

        Handler save = r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject p = platform(d, u, r.s("platIDs"));
            double money = r.d("lendMoney"), rate = r.d("yearRate");
            // stepped rates ("8-9-10", one a term): the first term's rate is the record's rate
            if ("INTEREST_INCREASE".equals(r.s("IncomeType")) && !r.s("rateSet").isEmpty()) rate = Double.parseDouble(r.s("rateSet").split("-")[0]);
            if (money <= 0) throw new Fail("请输入投资金额");
            if (rate <= 0) throw new Fail("请输入年化利率");
            if (date(r.s("lendDate")) == null) throw new Fail("请选择投资日期");
            JSONObject c = r.has("currentInvestID") && r.i("currentInvestID") > 0 ? current(u, r.i("currentInvestID")) : null;
            if (c == null) {
                c = obj("currentInvestID", d.next(), "ops", new JSONArray(), "accruedOffset", 0.0, "totalOffset", 0.0);
                u.list("current").add(0, c);
                c.getJSONArray("ops").add(op(d, "DEPOSIT", money, r.s("lendDate")));
            } else {
                JSONObject first = c.getJSONArray("ops").getJSONObject(0);
                first.put("money", money);
                first.put("operateTime", r.s("lendDate"));
            }
            c.put("platID", p.getString("platID"));
            c.put("platName", p.getString("platName"));
            c.put("platAccount", r.s("platAccount"));
            c.put("lendDate", r.s("lendDate"));
            c.put("valueDate", date(r.s("valueDate")) == null ? r.s("lendDate") : r.s("valueDate"));
            c.put("yearRate", rate);
            c.put("days", "1".equals(r.s("is360Days")) || "true".equals(r.s("is360Days")) ? 360 : 365);
            c.put("remark", r.s("remark"));
            for (String k : new String[]{"IncomeType", "termType", "termDays", "rateSet", "type"}) c.put(k, r.s(k));
            return okWith("currentInvestID", c.getIntValue("currentInvestID"));
        };
        s.on("currentinvest/app2SaveCurrent", save);
        s.on("invest/appAddSaveCurrentInvestRecord", save);

        s.on("currentinvest/app2NewListCurrent", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray open = new JSONArray(), closed = new JSONArray();
            double total = 0, accrued = 0, yd = 0, w = 0, principal = 0;
            for (JSONObject p : platforms(d, u)) {
                double t = 0, a = 0, y = 0, rw = 0, pr = 0;
                int n = 0;
                boolean allClosed = true;
                for (JSONObject c : u.list("current")) {
                    if (!c.getString("platID").equals(p.getString("platID"))) continue;
                    n++;
                    double[] v = value(c, new Date());
                    t += v[0] + v[1];
                    a += v[3];
                    pr += v[0];
                    y += v[2];
                    rw += v[0] * c.getDoubleValue("yearRate");
                    if (!closed(c)) allClosed = false;
                }
                if (n == 0) continue;
                total += t; accrued += a; yd += y; w += rw; principal += pr;
                (allClosed ? closed : open).add(obj("myPlatID", p.getString("platID"), "platName", p.getString("platName"), "platIco", "", "totalMoney", m2(t),
                        "income", m2(a), "ydInterest", m2(y), "totalYearRate", m2(pr == 0 ? 0 : rw / pr), "isBacked", allClosed, "percent", "0"));
            }
            for (Object x : open) ((JSONObject) x).put("percent", m2(total == 0 ? 0 : Double.parseDouble(((JSONObject) x).getString("totalMoney")) * 100 / total));
            // the history (status BACKED) lists the closed ones in appCurrents
            return okWith("appCurrents", "BACKED".equals(r.s("status")) ? closed : open, "backedCurrents", closed, "count", open.size(), "backedCount", closed.size(), "totalMoney", m2(total),
                    "accruedInterest", m2(accrued), "totalYdInterest", m2(yd), "totalYearRate", m2(principal == 0 ? 0 : w / principal));
        });
        s.on("currentinvest/app2PlatCurrentList", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray l = new JSONArray();
            double bal = 0, acc = 0, yd = 0, w = 0, pr = 0;
            for (JSONObject c : u.list("current")) {
                if (!c.getString("platID").equals(r.s("myPlatID"))) continue;
                double[] v = value(c, new Date());
                bal += v[0] + v[1]; acc += v[3]; yd += v[2]; pr += v[0]; w += v[0] * c.getDoubleValue("yearRate");
                l.add(obj("currentInvestID", c.getIntValue("currentInvestID"), "platName", c.getString("platName"), "platAccount", c.getString("platAccount"),
                        "platIco", "", "lendDate", c.getString("lendDate"), "totalMoney", m2(v[0] + v[1]), "ydInterest", m2(v[2]),
                        "yearRate", m2(c.getDoubleValue("yearRate")), "status", closed(c) ? "BACKED" : "UN_BACKED", "repaymentType", incomeName(c)));
            }
            return okWith("appPlatCurrents", l, "balance", m2(bal), "accruedInterest", m2(acc), "ydInterest", m2(yd), "yearRate", m2(pr == 0 ? 0 : w / pr));
        });
        Handler detail = r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject c = current(u, r.has("investID") ? r.i("investID") : r.i("currentInvestID"));
            double[] v = value(c, new Date());
            double in = 0, out = 0;
            JSONArray datas = new JSONArray();
            for (Object x : c.getJSONArray("ops")) {
                JSONObject o = (JSONObject) x;
                if ("DEPOSIT".equals(o.getString("operateType"))) in += o.getDoubleValue("money"); else out += o.getDoubleValue("money");
                datas.add(obj("dwRecordID", o.getString("dwRecordID"), "operateType", o.getString("operateType"), "money", m2(o.getDoubleValue("money")),
                        "modifyMoney", m2(o.getDoubleValue("money")), "operateTime", o.getString("operateTime")));
            }
            JSONObject edit = edit(c);
            return okWith("investID", c.getIntValue("currentInvestID"), "refundID", c.getIntValue("currentInvestID"), "platName", c.getString("platName"),
                    "platAccount", c.getString("platAccount"), "investDate", c.getString("lendDate"), "valueDate", c.getString("valueDate"),
                    "investMoney", m2(c.getJSONArray("ops").getJSONObject(0).getDoubleValue("money")), "yearRate", m2(c.getDoubleValue("yearRate")),
                    "totalMoney", m2(v[0] + v[1]), "accruedInterest", m2(v[3]), "ydInterest", m2(v[2]), "accruedIn", m2(in), "accruedOut", m2(out),
                    "holdDays", String.valueOf(days(date(c.getString("valueDate")), new Date())), "repaymentType", incomeName(c), "remark", c.getString("remark"),
                    "datas", datas, "appUpdateCurrent", edit);
        };
        s.on("currentinvest/app2CurrentDetail", detail);
        s.on("invest/app2ModifyAccrued", detail);
        s.on("currentinvest/app2ModifyCurrent", r -> {
            JSONObject o = ok();
            o.putAll(edit(current(AccountPaths.me(r), r.i("currentInvestID"))));
            return o;
        });
        Handler roll = r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject c = current(u, r.i("currentInvestID"));
            boolean in = r.path.endsWith("Deposit");
            double m = in ? r.d("depositMoney") : r.has("withdrawMoney") ? r.d("withdrawMoney") : r.d("money");
            String day = r.has("operateTime") ? r.s("operateTime") : Data.today();
            if (date(day) == null) throw new Fail("请选择日期");
            if (day.compareTo(c.getString("valueDate")) < 0) throw new Fail("日期不能早于起息日");
            double[] v = value(c, date(day));
            if ("1".equals(r.s("allMoney")) || "true".equals(r.s("allMoney"))) m = r2(v[0] + v[1]);
            if (m <= 0) throw new Fail("请输入金额");
            if (!in && m > r2(v[0] + v[1])) throw new Fail("转出金额不能大于当前余额");
            c.getJSONArray("ops").add(op(d, in ? "DEPOSIT" : m >= r2(v[0] + v[1]) ? "CLOSEOUT" : "WITHDRAW", m, day));
            return ok(in ? "转入成功" : "转出成功");
        };
        s.on("currentinvest/app2CurrentDeposit", roll);
        s.on("currentinvest/app2CurrentWithdraw", roll);
        s.on("currentinvest/app2OperateCurrent", r -> {
            JSONObject c = current(AccountPaths.me(r), r.i("currentInvestID"));
            String day = date(r.s("operateTime")) == null ? Data.today() : r.s("operateTime");
            double[] v = value(c, date(day));
            return okWith("totalMoney", r2(v[0] + v[1]), "operateTime", day);
        });
        s.on("currentinvest/app2ModifyDWRrcord", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject o = dw(u, r.i("dwRecordID"));
            if (r.d("money") <= 0) throw new Fail("请输入金额");
            if (date(r.s("operateTime")) == null) throw new Fail("请选择日期");
            o.put("money", r2(r.d("money")));
            o.put("operateTime", r.s("operateTime"));
            return ok("修改成功");
        });
        s.on("currentinvest/app2DelDwRecord", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject o = dw(u, r.i("dwRecordID"));
            for (JSONObject c : u.list("current")) {
                JSONArray ops = c.getJSONArray("ops");
                if (ops.contains(o)) {
                    if (ops.indexOf(o) == 0) throw new Fail("首笔买入不能删除，请删除整条记录");
                    ops.remove(o);
                }
            }
            return ok("删除成功");
        });
        s.on("currentinvest/app2DelCurrent", r -> {
            Data.User u = AccountPaths.me(r);
            u.list("current").remove(current(u, r.i("currentInvestID")));
            return ok("删除成功");
        });
        s.on("currentinvest/app2ModifyAccrued", r -> {
            JSONObject c = current(AccountPaths.me(r), r.i("currentInvestID"));
            if (r.d("accruedInterest") < 0) throw new Fail("收益不能小于0");
            c.put("accruedOffset", c.getDoubleValue("accruedOffset") + r.d("accruedInterest") - value(c, new Date())[3]);
            return ok("修改成功");
        });
        s.on("currentinvest/app2ChangeOffset", r -> {
            JSONObject c = current(AccountPaths.me(r), r.i("currentInvestID"));
            if (r.d("realTotal") < 0) throw new Fail("金额不能小于0");
            double[] v = value(c, new Date());
            c.put("accruedOffset", c.getDoubleValue("accruedOffset") + r.d("realTotal") - v[0] - v[1]);
            return ok("修改成功");
        });
        s.on("currentInvest/app2CurrentModel", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject c : AccountPaths.me(r).list("current")) {
                if (c.getString("rateSet").isEmpty()) continue;
                // the app strips the "天" of the term and the "%" of each rate when a model is chosen
                String[] rates = c.getString("rateSet").split("-");
                l.add(obj("terms", rates.length + "期", "termDays", c.getString("termDays") + "天", "rateSet", String.join("%-", rates) + "%",
                        "rateScope", c.getString("platName") + " " + m2(c.getDoubleValue("yearRate")) + "%起"));
            }
            return okWith("modelList", l);
        });
        s.on("currentRanking/appCurrentRankingList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : d.shared("platform")) {
                double m = 0, w = 0;
                boolean held = false;
                for (Data.User u : d.users) for (JSONObject c : u.list("current")) if (c.getString("platID").equals(p.getString("platID"))) {
                    double bal = value(c, new Date())[0];
                    held = true;
                    m += bal;
                    w += bal * c.getDoubleValue("yearRate");
                }
                // the current platforms, and every platform that someone keeps a current record on
                if (!held && !"CURRENT".equals(p.getString("platType"))) continue;
                // the grade is the platform's score, as the Discover grades show it
                l.add(obj("currentRkID", p.getIntValue("platID"), "platName", p.getString("platName"), "logoUrl", "", "grade", p.getString("grade"),
                        "withdrawTime", "T+0", "yearRate", m2(m == 0 ? 0 : w / m)));
            }
            boolean asc = "ASC".equalsIgnoreCase(r.s("status"));
            // orderBy RATE sorts by the rate; GRADE (评级) by the grade's rank, the best first, which the screen shows as received
            Comparator<JSONObject> by = "GRADE".equals(r.s("orderBy")) ? Comparator.comparingDouble(x -> -x.getDoubleValue("grade"))
                    : Comparator.comparingDouble(x -> x.getDoubleValue("yearRate"));
            l.sort(asc ? by : by.reversed());
            return okWith("currentRanking", l, "updateTime", Data.now());
        });
    }

    static JSONObject op(Data d, String type, double money, String day) {
        return obj("dwRecordID", String.valueOf(d.next()), "operateType", type, "money", r2(money), "operateTime", day);
    }

    static JSONObject current(Data.User u, int id) {
        for (JSONObject c : u.list("current")) if (c.getIntValue("currentInvestID") == id) return c;
        throw new Fail("活期记录不存在");
    }

    static JSONObject dw(Data.User u, int id) {
        for (JSONObject c : u.list("current")) for (Object x : c.getJSONArray("ops")) if (((JSONObject) x).getIntValue("dwRecordID") == id) return (JSONObject) x;
        throw new Fail("转入转出记录不存在");
    }

    static boolean closed(JSONObject c) {
        for (Object x : c.getJSONArray("ops")) if ("CLOSEOUT".equals(((JSONObject) x).getString("operateType"))) return true;
        return false;
    }

    static JSONObject edit(JSONObject c) {
        return obj("investID", c.getIntValue("currentInvestID"), "myPlatID", c.getIntValue("platID"), "platName", c.getString("platName"),
                "platAccount", c.getString("platAccount"), "investDate", c.getString("lendDate"), "valueDate", c.getString("valueDate"),
                "investMoney", m2(c.getJSONArray("ops").getJSONObject(0).getDoubleValue("money")), "yearRate", m2(c.getDoubleValue("yearRate")),
                "yearRateType", c.getIntValue("days") == 360 ? 1 : 0, "remark", c.getString("remark"), "repaymentType", c.getString("IncomeType"),
                "termType", c.getString("termType"), "termDays", c.getString("termDays"), "rateSet", c.getString("rateSet"));
    }

    /** The day's rate: a stepped record takes the next rate of its rate set after each term (of days, or of months of 30 days). */
    static double stepRate(JSONObject c, int day, double rate) {
        if (!"INTEREST_INCREASE".equals(c.getString("IncomeType")) || c.getString("rateSet").isEmpty()) return rate;
        String[] rates = c.getString("rateSet").split("-");
        int term = Math.max(1, (int) Double.parseDouble(c.getString("termDays").isEmpty() ? "30" : c.getString("termDays")) * ("MONTH".equals(c.getString("termType")) ? 30 : 1));
        return Double.parseDouble(rates[Math.min(day / term, rates.length - 1)]) / 100 / c.getIntValue("days");
    }

    /** The name of the record's income type, as the app shows it. */
    static String incomeName(JSONObject c) {
        String[] keys = {"DAY_DAY_REINVEST", "EVERY_MONTH_INTEREST", "EXPIRE_INTEREST", "INTEREST_INCREASE"};
        String[] names = {"日日复投", "每月付息", "到期付息", "利息递增"};
        for (int i = 0; i < keys.length; i++) if (keys[i].equals(c.getString("IncomeType"))) return names[i];
        return names[0];
    }

    /**
     * {principal, interest not yet taken out, interest of the day before, interest earned in all} on the given day: interest accrues each day from the
     * value date on the principal held that day (rate / 360 or 365); money taken out is taken from the interest first.
     */
    static double[] value(JSONObject c, Date until) {
        Calendar day = cal(date(c.getString("valueDate")));
        double principal = 0, interest = 0, earned = 0, last = 0, rate = c.getDoubleValue("yearRate") / 100 / c.getIntValue("days");
        String end = Data.day(until);
        for (int guard = 0; guard < 20000; guard++) {
            String today = Data.day(day.getTime());
            for (Object x : c.getJSONArray("ops")) {
                JSONObject o = (JSONObject) x;
                if (!o.getString("operateTime").equals(today) && !(guard == 0 && o.getString("operateTime").compareTo(today) < 0)) continue;
                double m = o.getDoubleValue("money");
                if ("DEPOSIT".equals(o.getString("operateType"))) principal += m;
                else {
                    double fromI = Math.min(interest, m);
                    interest -= fromI;
                    principal = Math.max(0, principal - (m - fromI));
                }
            }
            if (today.compareTo(end) >= 0) break;
            last = principal * stepRate(c, guard, rate);
            interest += last;
            earned += last;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new double[]{r2(principal), r2(Math.max(0, interest + c.getDoubleValue("accruedOffset"))), r2(last), r2(Math.max(0, earned + c.getDoubleValue("accruedOffset")))};
    }
}
