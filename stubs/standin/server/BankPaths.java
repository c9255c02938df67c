/*
 * Server stand-in: bank deposits and national debt: banks (the catalogue and the user's own), bank cards,
 * their current flow, regular deposits with their computed interest, national debts with their computed
 * refunds. Part of the backend's small working replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static standin.server.LedgerPaths.*;
import static standin.server.StandInServer.*;

class BankPaths {

    static void register(StandInServer s) {
        Data d = s.data;

        // ---- banks
        s.on("bank/app2BankList", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray common = new JSONArray(), mine = new JSONArray(), cards = new JSONArray();
            JSONObject map = new JSONObject(true);
            int k = 0;
            for (JSONObject b : d.shared("bank")) {
                JSONObject e = obj("bankID", b.getString("bankID"), "bankName", b.getString("bankName"), "bankPic", "", "category", b.getString("category"),
                        "orderIndex", k++, "pinyin", b.getString("bankCode"), "pyFirLet", b.getString("category"));
                common.add(e);
                ((JSONArray) map.computeIfAbsent(b.getString("category"), x -> new JSONArray())).add(e);
            }
            for (JSONObject b : u.list("customBank")) mine.add(b);
            for (JSONObject c : u.list("myBankCard")) {
                double[] v = cardValue(u, c);
                // a card is a bank to the picker: it shows and searches the card's bank
                JSONObject b = bank(d, u, c.getString("bankID"));
                String code = b.getString("bankCode");
                cards.add(obj("myBankCardID", c.getIntValue("myBankCardID"), "tailNum", c.getString("tailNum"), "tailNumShow", tail(c), "alias", c.getString("alias"),
                        "totalMoney", m2(v[0] + v[1]), "currentMoney", (int) v[0], "bankID", b.getString("bankID"), "bankName", b.getString("bankName"), "bankPic", "",
                        "category", b.getString("category"), "pinyin", code == null ? b.getString("bankName") : code, "pyFirLet", b.getString("category")));
            }
            return okWith("version", d.shared("bank").size(), "commonBankList", common, "myBankList", mine, "myBankCardList", cards, "mapParam", map);
        });
        s.on("bank/app2SaveBank", r -> {
            Data.User u = AccountPaths.me(r);
            if (r.s("bankName").isEmpty()) throw new Fail("请输入银行名称");
            JSONObject b = r.has("bankID") ? d.find(u.list("customBank"), "bankID", r.i("bankID")) : null;
            if (b == null) {
                b = obj("bankID", String.valueOf(d.next()), "bankType", "CUSTOM", "category", "#");
                u.list("customBank").add(b);
            }
            b.put("bankName", r.s("bankName"));
            return okWith("bankID", b.getString("bankID"));
        });
        s.on("bank/app2DelBank", r -> {
            Data.User u = AccountPaths.me(r);
            for (JSONObject c : u.list("myBankCard")) if (c.getIntValue("bankID") == r.i("bankID")) throw new Fail("该银行下还有银行卡，不能删除");
            if (!u.list("customBank").removeIf(b -> b.getIntValue("bankID") == r.i("bankID"))) throw new Fail("银行不存在");
            return ok("删除成功");
        });

        // ---- bank cards
        s.on("myBankCard/app2AddAndModifyCard", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject bank = bank(d, u, r.s("bankID"));
            if (!r.s("tailNum").matches("\\d{4}")) throw new Fail("请输入银行卡后四位");
            JSONObject c = r.has("myBankCardID") ? card(u, r.i("myBankCardID")) : null;
            for (JSONObject o : u.list("myBankCard"))
                if (o != c && o.getString("bankID").equals(bank.getString("bankID")) && o.getString("tailNum").equals(r.s("tailNum"))) throw new Fail("该银行卡已存在");
            if (c == null) {
                c = obj("myBankCardID", d.next(), "profitOffset", 0.0);
                u.list("myBankCard").add(c);
                FundStockPaths.ensureBook(d, u, "BANK_ACCOUNT");
            }
            c.put("bankID", bank.getString("bankID"));
            c.put("bankName", bank.getString("bankName"));
            c.put("tailNum", r.s("tailNum"));
            c.put("alias", r.s("alias"));
            return okWith("myBankCardID", c.getIntValue("myBankCardID"));
        });
        s.on("myBankCard/app2DelMyBankCard", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject c = card(u, r.i("myBankCardID"));
            u.list("myBankCard").remove(c);
            u.list("bankRegular").removeIf(x -> x.getIntValue("myBankCardID") == c.getIntValue("myBankCardID"));
            u.list("bankCurFlow").removeIf(x -> x.getIntValue("myBankCardID") == c.getIntValue("myBankCardID"));
            return ok("删除成功");
        });
        s.on("myBankCard/app2MyBankOrder", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = u.list("myBankCard"), ordered = new ArrayList<>();
            for (String id : r.s("cardIDs").split(",")) {
                JSONObject c = id.trim().isEmpty() ? null : d.find(l, "myBankCardID", Integer.parseInt(id.trim()));
                if (c != null && !ordered.contains(c)) ordered.add(c);
            }
            for (JSONObject c : l) if (!ordered.contains(c)) ordered.add(c);
            l.clear();
            l.addAll(ordered);
            return ok("排序成功");
        });
        s.on("myBankCard/app2ModifyBankCardInterest", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject c = card(u, r.i("myBankCardID"));
            c.put("profitOffset", c.getDoubleValue("profitOffset") + r.d("profit") - cardValue(u, c)[2]);
            return ok("修改成功");
        });
        Handler cards = r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray cl = new JSONArray(), pl = new JSONArray();
            double total = 0, principal = 0, income = 0, wait = 0;
            for (JSONObject c : u.list("myBankCard")) {
                double[] v = cardValue(u, c);
                int n = 0;
                for (JSONObject g : u.list("bankRegular")) if (g.getIntValue("myBankCardID") == c.getIntValue("myBankCardID")) n++;
                total += v[0] + v[1];
                cl.add(obj("myBankCardID", c.getString("myBankCardID"), "bankID", c.getString("bankID"), "bankName", c.getString("bankName"), "bankPic", "",
                        "alias", c.getString("alias"), "tailNum", c.getString("tailNum"), "currentMoney", (int) v[0], "totalMoney", m2(v[0] + v[1]), "jzCount", n == 0 ? "" : "(" + n + "笔)"));
            }
            for (JSONObject g : u.list("bankRegular")) {
                JSONObject row = regularRow(u, g);
                if (!"FINISHED".equals(g.getString("status"))) {
                    principal += g.getDoubleValue("principal");
                    wait += interest(g);
                } else income += interest(g);
                pl.add(row);
            }
            return okWith("myBankCardList", cl, "investProjectList", pl, "totalMoney", m2(total), "totalPrincipal", m2(principal),
                    "totalIncome", m2(income), "waitTotalInterest", m2(wait));
        };
        s.on("myBankCard/app2UserBankCardInfo", cards);
        s.on("myBankCard/app2MyBankCardList", cards);
        s.on("myBankCard/app2MyBankCardTopDetail", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject c = card(u, r.i("myBankCardID"));
            double[] v = cardValue(u, c);
            double p = 0, wait = 0, income = 0;
            for (JSONObject g : regulars(u, c)) {
                if ("FINISHED".equals(g.getString("status"))) income += interest(g);
                else { p += g.getDoubleValue("principal"); wait += interest(g); }
            }
            return okWith("bankID", c.getString("bankID"), "tailNumShow", tail(c), "totalPrincipal", m2(p), "waitInterest", m2(wait),
                    "totalIncome", m2(income + v[2]), "currentInterest", m2(v[2]), "currentMoney", m2(v[0]), "totalRegulatMoney", m2(p),
                    "totalMoney", m2(v[0] + v[2] + p));
        });

        // ---- the current flow of a card
        s.on("bankCurFlow/app2AddBankCurFlow", r -> {
            Data.User u = AccountPaths.me(r);
            if (r.d("amount") <= 0) throw new Fail("请输入金额");
            if (date(r.s("operateDate")) == null) throw new Fail("请选择日期");
            JSONObject c = cardOf(d, u, r.s("bankID"), r.s("tailNum"));
            FundStockPaths.ensureBook(d, u, "BANK_ACCOUNT");
            u.list("bankCurFlow").add(0, obj("bankCurrentID", String.valueOf(d.next()), "myBankCardID", c.getIntValue("myBankCardID"), "currentType", "IN",
                    "currentMoney", r2(r.d("amount")), "currentTime", r.s("operateDate"), "remark", r.s("remark")));
            return okWith("myBankCardID", c.getIntValue("myBankCardID"));
        });
        s.on("bankCurFlow/app2BankCurrnentDetil", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject c = card(u, r.i("bankCardID"));
            double m = r.d("currentMoney");
            if (m <= 0) throw new Fail("请输入金额");
            if (date(r.s("currentTime")) == null) throw new Fail("请选择日期");
            boolean out = r.s("currentType").toUpperCase().contains("OUT") || "1".equals(r.s("currentType"));
            if (out && m > cardValue(u, c)[0]) throw new Fail("转出金额不能大于活期余额");
            u.list("bankCurFlow").add(0, obj("bankCurrentID", String.valueOf(d.next()), "myBankCardID", c.getIntValue("myBankCardID"),
                    "currentType", out ? "OUT" : "IN", "currentMoney", r2(m), "currentTime", r.s("currentTime")));
            return ok(out ? "转出成功" : "转入成功");
        });
        s.on("bankCurFlow/app2BankCardCurrentList", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject c = card(u, r.i("myBankCardID"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject f : u.list("bankCurFlow")) if (f.getIntValue("myBankCardID") == c.getIntValue("myBankCardID"))
                l.add(obj("bankCurrentID", f.getString("bankCurrentID"), "currentType", "OUT".equals(f.getString("currentType")) ? "转出" : "转入", "currentMoney", m2(f.getDoubleValue("currentMoney")),
                        "currentTime", f.getString("currentTime")));
            double[] v = cardValue(u, c);
            r.p.put("pageNumber", r.s("pageNum"));
            return okWith("appBankCurFlowList", page(l, r), "totalMoney", m2(v[0]), "profit", m2(v[2]));
        });
        s.on("bankCurFlow/app2DelBankCurrentByID", r -> {
            if (!AccountPaths.me(r).list("bankCurFlow").removeIf(f -> f.getIntValue("bankCurrentID") == r.i("bankCurrentID"))) throw new Fail("记录不存在");
            return ok("删除成功");
        });
        s.on("bankCurFlow/app2ModifyCurMoney", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject c = card(u, r.i("myBankCardID"));
            if (r.d("curMoney") < 0) throw new Fail("金额不能小于0");
            double diff = r2(r.d("curMoney") - cardValue(u, c)[0]);
            if (diff != 0) u.list("bankCurFlow").add(0, obj("bankCurrentID", String.valueOf(d.next()), "myBankCardID", c.getIntValue("myBankCardID"),
                    "currentType", diff > 0 ? "IN" : "OUT", "currentMoney", Math.abs(diff), "currentTime", Data.today()));
            return ok("修改成功");
        });

        // ---- regular deposits
        Handler regular = r -> {
            Data.User u = AccountPaths.me(r);
            if (r.d("principal") <= 0) throw new Fail("请输入存款金额");
            if (r.d("rate") <= 0) throw new Fail("请输入年利率");
            if (r.i("limitTime") <= 0) throw new Fail("请输入存款期限");
            if (date(r.s("valueDate")) == null) throw new Fail("请选择起息日");
            JSONObject c = r.has("myBankCardID") ? card(u, r.i("myBankCardID")) : cardOf(d, u, r.has("bankID") ? r.s("bankID") : r.s("bankName"), r.s("tailNum"));
            FundStockPaths.ensureBook(d, u, "BANK_ACCOUNT");
            if (r.path.endsWith("app2CurrFlowChangeRegular")) {
                if (r.d("principal") > cardValue(u, c)[0]) throw new Fail("转存金额不能大于活期余额");
                u.list("bankCurFlow").add(0, obj("bankCurrentID", String.valueOf(d.next()), "myBankCardID", c.getIntValue("myBankCardID"),
                        "currentType", "OUT", "currentMoney", r2(r.d("principal")), "currentTime", r.s("valueDate")));
            }
            JSONObject g = r.has("bankRegularID") ? regular(u, r.i("bankRegularID")) : null;
            if (g == null) {
                g = obj("bankRegularID", String.valueOf(d.next()), "status", "SAVING", "interestOffset", 0.0);
                u.list("bankRegular").add(0, g);
            }
            g.put("myBankCardID", c.getIntValue("myBankCardID"));
            for (String k : new String[]{"limitType", "valueDate", "remark", "projectType", "projectName"}) g.put(k, r.s(k));
            g.put("principal", r2(r.d("principal")));
            g.put("rate", r.d("rate"));
            g.put("limitTime", r.i("limitTime"));
            return okWith("bankRegularID", g.getString("bankRegularID"));
        };
        s.on("bankRegular/app2AddAndModifyBankRegular", regular);
        s.on("bankRegular/app2CurrFlowChangeRegular", regular);
        s.on("bankRegular/app2MyBankCardListDetail", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject g : regulars(u, card(u, r.i("myBankCardID")))) l.add(regularRow(u, g));
            r.p.put("pageNumber", r.s("pageNum"));
            return okWith("appBankRegularList", page(l, r));
        });
        s.on("bankRegular/app2BankRegularByID", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject g = regular(u, r.i("bankRegularID"));
            JSONObject row = regularRow(u, g);
            JSONObject c = card(u, g.getIntValue("myBankCardID"));
            return okWith("bankRegularID", g.getString("bankRegularID"), "bankID", c.getString("bankID"), "tailNum", c.getString("tailNum"), "principal", row.getString("principal"), "interest", row.getString("interest"), "yearRate", m2(g.getDoubleValue("rate")),
                    "totalMoney", m2(g.getDoubleValue("principal") + interest(g)), "bankName", c.getString("bankName"), "alisa", c.getString("alias"),
                    "valueDate", g.getString("valueDate"), "endDate", row.getString("endDate"), "limitTime", g.getString("limitTime"), "limitType", g.getString("limitType"),
                    "dayNum", String.valueOf(days(date(g.getString("valueDate")), date(row.getString("endDate")))), "remark", g.getString("remark"),
                    "statusShow", row.getString("statusShow"), "status", g.getString("status"), "color", row.getString("color"), "projectName", g.getString("projectName"));
        });
        s.on("bankRegular/app2ModifyRegInterest", r -> {
            JSONObject g = regular(AccountPaths.me(r), r.i("bankRegularID"));
            if (r.d("interest") < 0) throw new Fail("利息不能小于0");
            g.put("interestOffset", g.getDoubleValue("interestOffset") + r.d("interest") - interest(g));
            return ok("修改成功");
        });
        s.on("bankRegular/app2OperateRegular", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject g = regular(u, r.i("bankRegularID"));
            String day = date(r.s("operateTime")) == null ? Data.today() : r.s("operateTime");
            if ("SAVING".equals(r.s("operateType")) || "0".equals(r.s("operateType"))) {
                g.put("status", "SAVING");
                return ok("已设为未到期");
            }
            // taken out: principal and interest go to the card's current balance
            g.put("status", "FINISHED");
            u.list("bankCurFlow").add(0, obj("bankCurrentID", String.valueOf(d.next()), "myBankCardID", g.getIntValue("myBankCardID"), "currentType", "IN",
                    "currentMoney", r2(g.getDoubleValue("principal") + interest(g)), "currentTime", day));
            return ok("已转入活期");
        });
        s.on("bankRegular/app2RegularDel", r -> {
            Data.User u = AccountPaths.me(r);
            u.list("bankRegular").remove(regular(u, r.i("bankRegularID")));
            return ok("删除成功");
        });

        // ---- national debt
        s.on("nationalDebt/app2AddAndModifyNatDebt", r -> {
            Data.User u = AccountPaths.me(r);
            if (r.s("natdebtName").isEmpty()) throw new Fail("请输入国债名称");
            if (r.d("investMoney") <= 0) throw new Fail("请输入购买金额");
            if (r.d("yearRate") <= 0) throw new Fail("请输入年利率");
            if (r.i("limitTime") <= 0) throw new Fail("请输入期限");
            if (date(r.s("investDate")) == null) throw new Fail("请选择购买日期");
            JSONObject bank = bank(d, u, r.s("bankID"));
            JSONObject n = r.has("nationalDebtID") ? debt(u, r.i("nationalDebtID")) : null;
            if (n == null) {
                n = obj("nationalDebtID", String.valueOf(d.next()), "isAheadRefund", "0");
                u.list("natDebt").add(0, n);
                FundStockPaths.ensureBook(d, u, "NATIONAL_DEBT");
            }
            for (String k : new String[]{"natdebtName", "repaymentType", "limitType", "investDate", "remark"}) n.put(k, r.s(k));
            n.put("investMoney", r2(r.d("investMoney")));
            n.put("yearRate", r.d("yearRate"));
            n.put("limitTime", r.i("limitTime"));
            n.put("bankID", bank.getString("bankID"));
            n.put("bankName", bank.getString("bankName"));
            n.put("refunds", debtPlan(d, n));
            return okWith("nationalDebtID", n.getString("nationalDebtID"));
        });
        s.on("nationalDebt/app2DelNatDebt", r -> {
            Data.User u = AccountPaths.me(r);
            u.list("natDebt").remove(debt(u, r.i("nationalDebtID")));
            return ok("删除成功");
        });
        s.on("nationalDebt/app2NatDebtDetail", r -> {
            JSONObject n = debt(AccountPaths.me(r), r.i("nationalDebtID"));
            JSONArray l = new JSONArray();
            double interest = 0, wait = 0;
            for (Object x : n.getJSONArray("refunds")) {
                JSONObject f = (JSONObject) x;
                interest += f.getDoubleValue("interest");
                if (!"BACKED".equals(f.getString("status"))) wait += f.getDoubleValue("interest");
                l.add(obj("refundID", f.getString("refundID"), "term", f.getString("term"), "returnDate", f.getString("returnDate"),
                        "pricipal", m2(f.getDoubleValue("pricipal")), "interest", m2(f.getDoubleValue("interest")), "status", f.getString("status"),
                        "statusName", "BACKED".equals(f.getString("status")) ? "已回款" : "待回款"));
            }
            return okWith("nationalDebtID", n.getString("nationalDebtID"), "natDebtName", n.getString("natdebtName"), "bankID", n.getString("bankID"),
                    "bankName", n.getString("bankName"), "investDate", n.getString("investDate"), "pricipal", m2(n.getDoubleValue("investMoney")),
                    "yearRate", m2(n.getDoubleValue("yearRate")), "interest", m2(interest), "waitInterest", m2(wait), "totalMoney", m2(n.getDoubleValue("investMoney") + interest),
                    "limitTime", n.getString("limitTime"), "limitType", n.getString("limitType"), "limitTimeName", n.getString("limitTime") + ("M".equals(n.getString("limitType")) ? "个月" : "年"),
                    "repaymentType", n.getString("repaymentType"), "repaymentTypeName", yearly(n) ? "按年付息" : "到期还本付息", "status", debtOpen(n) ? "UN_BACKED" : "BACKED",
                    "isAheadRefund", n.getString("isAheadRefund"), "remark", n.getString("remark"), "appNatDebtRefundList", l);
        });
        s.on("nationalDebt/app2GetHistoryList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject n : AccountPaths.me(r).list("natDebt")) {
                if (debtOpen(n)) continue;
                double i = 0;
                for (Object x : n.getJSONArray("refunds")) i += ((JSONObject) x).getDoubleValue("interest");
                l.add(obj("nationalDebtID", n.getString("nationalDebtID"), "natDebtName", n.getString("natdebtName"), "bankName", n.getString("bankName"),
                        "pricipal", m2(n.getDoubleValue("investMoney")), "interest", m2(i), "totalMoney", m2(n.getDoubleValue("investMoney") + i)));
            }
            r.p.put("pageNumber", r.s("pageNum"));
            return okWith("natDebtHistoryList", page(l, r));
        });
        s.on("natDebtRefund/app2GetIndexInfo", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray l = new JSONArray();
            double p = 0, i = 0, w = 0;
            for (JSONObject b : banksWithDebt(d, u)) {
                double bp = 0, bi = 0, bw = 0;
                for (JSONObject n : u.list("natDebt")) {
                    if (!n.getString("bankID").equals(b.getString("bankID")) || !debtOpen(n)) continue;
                    double[] v = debtWait(n);
                    bp += v[0]; bi += v[1]; bw += n.getDoubleValue("investMoney") * n.getDoubleValue("yearRate");
                }
                if (bp + bi == 0) continue;
                p += bp; i += bi; w += bw;
                l.add(obj("bankID", b.getString("bankID"), "bankName", b.getString("bankName"), "bankLogo", "", "totalPricipal", m2(bp), "totalInterest", m2(bi),
                        "yearRate", m2(bp == 0 ? 0 : bw / bp)));
            }
            return okWith("successCode", "0", "natDebtRefund4BankList", l, "totalWaitPricipal", m2(p), "totalWaitInterest", m2(i), "totalWaitMoney", m2(p + i),
                    "yearRate", m2(p == 0 ? 0 : w / p));
        });
        s.on("natDebtRefund/app2NatDebt4BankDetail", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject b = bank(d, u, r.s("bankID"));
            JSONArray l = new JSONArray();
            double p = 0, i = 0, back = 0;
            for (JSONObject n : u.list("natDebt")) {
                if (!n.getString("bankID").equals(b.getString("bankID"))) continue;
                double[] v = debtWait(n);
                p += v[0]; i += v[1];
                String next = "";
                for (Object x : n.getJSONArray("refunds")) {
                    JSONObject f = (JSONObject) x;
                    if ("BACKED".equals(f.getString("status"))) back += f.getDoubleValue("interest");
                    else if (next.isEmpty()) next = f.getString("returnDate");
                }
                if (debtOpen(n)) l.add(obj("nationalDebtID", n.getString("nationalDebtID"), "natDebtName", n.getString("natdebtName"), "returnDate", next,
                        "totalMoney", m2(v[0] + v[1]), "yearRate", m2(n.getDoubleValue("yearRate"))));
            }
            return okWith("bankName", b.getString("bankName"), "natDebtList", l, "totalWaitPricipal", m2(p), "totalWaitInterest", m2(i), "totalWaitMoney", m2(p + i),
                    "backedInterest", m2(back));
        });
        s.on("natDebtRefund/app2ModifyRefund", r -> {
            JSONObject f = debtRefund(AccountPaths.me(r), r.i("natDebtRefundID"))[1];
            if (date(r.s("returnDate")) == null) throw new Fail("请选择回款日期");
            if (r.d("pricipal") < 0 || r.d("interest") < 0) throw new Fail("金额不能小于0");
            f.put("returnDate", r.s("returnDate"));
            f.put("pricipal", r2(r.d("pricipal")));
            f.put("interest", r2(r.d("interest")));
            return ok("修改成功");
        });
        s.on("natDebtRefund/app2ModifyStatus", r -> {
            JSONObject f = debtRefund(AccountPaths.me(r), r.i("natDebtRefundID"))[1];
            f.put("status", "UN_BACKED".equals(r.s("operateType")) || "0".equals(r.s("operateType")) ? "UN_BACKED" : "BACKED");
            return ok("修改成功");
        });
        s.on("natDebtRefund/app2AheadRefund", r -> {
            JSONObject n = debt(AccountPaths.me(r), r.i("nationalDebtID"));
            String day = r.s("operateTime");
            if (date(day) == null) throw new Fail("请选择日期");
            if (r.d("returnMoney") <= 0) throw new Fail("请输入兑付金额");
            JSONArray refunds = n.getJSONArray("refunds");
            refunds.removeIf(x -> !"BACKED".equals(((JSONObject) x).getString("status")));
            refunds.add(obj("refundID", String.valueOf(d.next()), "term", "提前兑付", "returnDate", day, "pricipal", n.getDoubleValue("investMoney"),
                    "interest", r2(r.d("returnMoney") - n.getDoubleValue("investMoney")), "status", "BACKED"));
            n.put("isAheadRefund", "1");
            return ok("提前兑付成功");
        });
    }

    // ---- helpers

    static JSONObject bank(Data d, Data.User u, String id) {
        for (JSONObject b : d.shared("bank")) if (b.getString("bankID").equals(id) || b.getString("bankName").equals(id)) return b;
        for (JSONObject b : u.list("customBank")) if (b.getString("bankID").equals(id) || b.getString("bankName").equals(id)) return b;
        throw new Fail("请选择银行");
    }

    static JSONObject card(Data.User u, int id) {
        for (JSONObject c : u.list("myBankCard")) if (c.getIntValue("myBankCardID") == id) return c;
        throw new Fail("银行卡不存在");
    }

    /** The user's card of the bank with the tail number; added when it is new. */
    static JSONObject cardOf(Data d, Data.User u, String bankID, String tailNum) {
        JSONObject b = bank(d, u, bankID);
        for (JSONObject c : u.list("myBankCard")) if (c.getString("bankID").equals(b.getString("bankID")) && c.getString("tailNum").equals(tailNum)) return c;
        if (!tailNum.matches("\\d{4}")) throw new Fail("请输入银行卡后四位");
        JSONObject c = obj("myBankCardID", d.next(), "bankID", b.getString("bankID"), "bankName", b.getString("bankName"), "tailNum", tailNum, "alias", "", "profitOffset", 0.0);
        u.list("myBankCard").add(c);
        return c;
    }

    static String tail(JSONObject c) {
        return c.getString("bankName") + "(" + c.getString("tailNum") + ")";
    }

    static List<JSONObject> regulars(Data.User u, JSONObject c) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : u.list("bankRegular")) if (g.getIntValue("myBankCardID") == c.getIntValue("myBankCardID")) l.add(g);
        return l;
    }

    static JSONObject regular(Data.User u, int id) {
        for (JSONObject g : u.list("bankRegular")) if (g.getIntValue("bankRegularID") == id) return g;
        throw new Fail("定期记录不存在");
    }

    /** {current balance, regular principal not yet taken out, interest earned on the current balance (by hand)}. */
    static double[] cardValue(Data.User u, JSONObject c) {
        double cur = 0, reg = 0;
        for (JSONObject f : u.list("bankCurFlow"))
            if (f.getIntValue("myBankCardID") == c.getIntValue("myBankCardID")) cur += ("OUT".equals(f.getString("currentType")) ? -1 : 1) * f.getDoubleValue("currentMoney");
        for (JSONObject g : regulars(u, c)) if (!"FINISHED".equals(g.getString("status"))) reg += g.getDoubleValue("principal");
        return new double[]{r2(cur), r2(reg), r2(c.getDoubleValue("profitOffset"))};
    }

    static String endDate(JSONObject g) {
        Calendar c = cal(date(g.getString("valueDate")));
        String t = g.getString("limitType");
        c.add("D".equals(t) ? Calendar.DAY_OF_MONTH : "Y".equals(t) ? Calendar.YEAR : Calendar.MONTH, g.getIntValue("limitTime"));
        return Data.day(c.getTime());
    }

    /** Simple interest of a regular deposit for its whole term. */
    static double interest(JSONObject g) {
        String t = g.getString("limitType");
        double years = "D".equals(t) ? g.getIntValue("limitTime") / 365.0 : "Y".equals(t) ? g.getIntValue("limitTime") : g.getIntValue("limitTime") / 12.0;
        return r2(g.getDoubleValue("principal") * g.getDoubleValue("rate") / 100 * years + g.getDoubleValue("interestOffset"));
    }

    static JSONObject regularRow(Data.User u, JSONObject g) {
        boolean backed = "FINISHED".equals(g.getString("status")), due = endDate(g).compareTo(Data.today()) <= 0;
        JSONObject c = card(u, g.getIntValue("myBankCardID"));
        return obj("bankRegularID", g.getString("bankRegularID"), "bankID", c.getString("bankID"), "bankName", c.getString("bankName"), "bankNameShow", tail(c),
                "bankPic", "", "alias", c.getString("alias"), "principal", m2(g.getDoubleValue("principal")), "interest", m2(interest(g)), "rate", m2(g.getDoubleValue("rate")),
                "limitTime", g.getString("limitTime"), "limitType", g.getString("limitType"), "valueDate", g.getString("valueDate"), "endDate", endDate(g),
                "projectType", g.getString("projectType"), "projectTypeShow", "FINANCIAL".equals(g.getString("projectType")) ? "理财" : "定期",
                "projectName", g.getString("projectName"), "status", g.getString("status"), "statusShow", backed ? "已转出" : due ? "已到期" : "未到期",
                "color", backed ? "#999999" : due ? "#FF6600" : "#3A3A3A", "typeColor", "#2F80ED");
    }

    static JSONObject debt(Data.User u, int id) {
        for (JSONObject n : u.list("natDebt")) if (n.getIntValue("nationalDebtID") == id) return n;
        throw new Fail("国债记录不存在");
    }

    static JSONObject[] debtRefund(Data.User u, int id) {
        for (JSONObject n : u.list("natDebt"))
            for (Object x : n.getJSONArray("refunds")) if (((JSONObject) x).getIntValue("refundID") == id) return new JSONObject[]{n, (JSONObject) x};
        throw new Fail("回款记录不存在");
    }

    static boolean yearly(JSONObject n) {
        String t = n.getString("repaymentType");
        return t.contains("YEAR") || "1".equals(t);
    }

    static boolean debtOpen(JSONObject n) {
        for (Object x : n.getJSONArray("refunds")) if (!"BACKED".equals(((JSONObject) x).getString("status"))) return true;
        return false;
    }

    /** {principal, interest} still to come. */
    static double[] debtWait(JSONObject n) {
        double p = 0, i = 0;
        for (Object x : n.getJSONArray("refunds")) {
            JSONObject f = (JSONObject) x;
            if ("BACKED".equals(f.getString("status"))) continue;
            p += f.getDoubleValue("pricipal");
            i += f.getDoubleValue("interest");
        }
        return new double[]{p, i};
    }

    /** Interest paid each year (yearly) or with the principal at the end; the term is in years unless limitType is M. */
    static JSONArray debtPlan(Data d, JSONObject n) {
        JSONArray l = new JSONArray();
        boolean months = "M".equals(n.getString("limitType"));
        int t = n.getIntValue("limitTime");
        double p = n.getDoubleValue("investMoney"), rate = n.getDoubleValue("yearRate") / 100;
        Date start = date(n.getString("investDate"));
        int terms = yearly(n) && !months ? t : 1;
        for (int k = 1; k <= terms; k++) {
            Calendar c = cal(start);
            if (terms == 1) c.add(months ? Calendar.MONTH : Calendar.YEAR, t); else c.add(Calendar.YEAR, k);
            double interest = terms == 1 ? p * rate * (months ? t / 12.0 : t) : p * rate;
            l.add(obj("refundID", String.valueOf(d.next()), "term", k + "/" + terms, "returnDate", Data.day(c.getTime()), "pricipal", k == terms ? p : 0.0,
                    "interest", r2(interest), "status", c.getTime().before(new Date()) ? "BACKED" : "UN_BACKED"));
        }
        return l;
    }

    static List<JSONObject> banksWithDebt(Data d, Data.User u) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject n : u.list("natDebt")) {
            JSONObject b = bank(d, u, n.getString("bankID"));
            if (!l.contains(b)) l.add(b);
        }
        return l;
    }
}
