/*
 * Server stand-in: red packets, money history (account log) and transfers between users. Part of the
 * backend's small working replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.StandInServer.*;

/**
 * Registers wallet request handlers on the server that read and change per-user in-memory lists:
 * red packets, an account log kept newest first, and transfer records. A transfer checks the pay
 * password and balance, then moves the amount between the two users' balances, each rounded with
 * r2. It then adds a log entry and a transfer record for each side, which the list and detail
 * handlers later read back and format as signed money strings. newUserPrize credits a fixed prize
 * and records it in both the red-packet list and the log.
 */
class WalletPaths {
    /** The new-user red packet, paid into the wallet's balance when the user registers. */
    static final double NEW_USER_PRIZE = 20;

    static void newUserPrize(Data d, Data.User u) {
        u.balance = r2(u.balance + NEW_USER_PRIZE);
        u.list("redPackets").add(obj("id", d.next(), "redMoney", m2(NEW_USER_PRIZE), "redPacketsType", "NEW_USER_PRIZE",
                "descript", "新手红包，已存入钱包余额", "effectDate", Data.today(), "status", "USED"));
        u.list("accountLog").add(0, obj("accountLogID", d.next(), "money", NEW_USER_PRIZE, "type", "RED_PACKET", "remark", "新手红包",
                "createTime", Data.now(), "balance", u.balance));
    }

    static void accountLog(Data d, Data.User u, double money, String type, String remark) {
        u.list("accountLog").add(0, obj("accountLogID", d.next(), "money", r2(money), "type", type, "remark", remark,
                "createTime", Data.now(), "balance", u.balance));
    }

    static String typeName(String type) {
        switch (type) {
            case "WITHDRAW": return "提现";
            case "TRANSFER_OUT": return "转出";
            case "TRANSFER_IN": return "转入";
            case "RED_PACKET": return "红包";
            default: return type;
        }
    }

    static void register(StandInServer s) {
        Data d = s.data;
        s.on("userRedPackets/appUserRedPacketsList", r -> {
            List<JSONObject> l = new ArrayList<>();
            boolean used = "USED".equals(r.s("status"));
            for (JSONObject p : AccountPaths.me(r).list("redPackets")) {
                if (used != "NO_USED".equals(p.getString("status"))) l.add(p);
            }
            r.p.put("pageNumber", r.s("pageNum"));
            return okWith("userRedPacketsList", page(l, r));
        });
        s.on("accountLog/appAccountLogList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : AccountPaths.me(r).list("accountLog")) {
                double m = a.getDoubleValue("money");
                l.add(obj("accountLogID", a.getIntValue("accountLogID"), "amount", (m > 0 ? "+" : "") + m2(m), "amountDetail", a.getString("remark"),
                        "balance", m2(a.getDoubleValue("balance")), "frozen", "0.00", "operateStatus", typeName(a.getString("type")),
                        "operateTime", a.getString("createTime")));
            }
            r.p.put("pageNumber", r.s("pageNum"));
            return okWith("accountLogDetail", page(l, r));
        });
        s.on("accountLog/appAccountLogDetail", r -> {
            JSONObject a = d.find(AccountPaths.me(r).list("accountLog"), "accountLogID", r.i("accountLogID"));
            if (a == null) throw new Fail("记录不存在");
            double m = a.getDoubleValue("money");
            return okWith("balance", m2(a.getDoubleValue("balance")), "amount", (m > 0 ? "+" : "") + m2(m), "remark", a.getString("remark"),
                    "operateTime", a.getString("createTime"), "operateType", typeName(a.getString("type")));
        });
        s.on("transferRecord/appGetUsuallyUser", r -> {
            List<JSONObject> l = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JSONObject t : AccountPaths.me(r).list("transfer")) {
                if ("TRANSFER_OUT".equals(t.getString("type")) && !seen.contains(t.getString("mobile"))) {
                    seen.add(t.getString("mobile"));
                    l.add(obj("mobile", t.getString("mobile"), "realname", t.getString("realName")));
                }
            }
            return okWith("userInfolist", l);
        });
        s.on("account/appTransferCheck", r -> {
            Data.User u = AccountPaths.me(r);
            Data.User to = d.userByMobile(r.s("mobile"));
            if (to == null) throw new Fail("该账号不存在");
            if (to == u) throw new Fail("不能转账给自己");
            if (to.realName.isEmpty()) throw new Fail("对方还没有实名认证");
            return okWith("mobile", to.mobile, "realName", StorePaths.hide(to.realName), "userHeader", to.header, "fee", "0.00",
                    "isSetPayPwd", u.payPwd == null ? "NO" : "YES", "token", Integer.toHexString(to.id * 17 + u.id));
        });
        s.on("account/appTransfer", r -> {
            Data.User u = AccountPaths.me(r);
            Data.User to = d.userByMobile(r.s("mobile"));
            double m = r2(r.d("amount"));
            if (to == null || to == u) throw new Fail("该账号不存在");
            if (u.payPwd == null) throw new Fail("请先设置交易密码");
            if (!u.payPwd.equals(r.s("payPwd"))) throw new Fail("交易密码错误");
            if (m <= 0) throw new Fail("请输入转账金额");
            if (m > u.balance) throw new Fail("转账金额不能大于可用余额");
            u.balance = r2(u.balance - m);
            to.balance = r2(to.balance + m);
            accountLog(d, u, -m, "TRANSFER_OUT", "转账给" + to.mobile + (r.has("remark") ? "：" + r.s("remark") : ""));
            accountLog(d, to, m, "TRANSFER_IN", "来自" + u.mobile + "的转账" + (r.has("remark") ? "：" + r.s("remark") : ""));
            u.list("transfer").add(0, obj("type", "TRANSFER_OUT", "mobile", to.mobile, "realName", StorePaths.hide(to.realName), "amount", m, "time", Data.now()));
            to.list("transfer").add(0, obj("type", "TRANSFER_IN", "mobile", u.mobile, "realName", StorePaths.hide(u.realName), "amount", m, "time", Data.now()));
            return ok("转账成功");
        });
        s.on("transferRecord/appTransferList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : AccountPaths.me(r).list("transfer")) {
                boolean out = "TRANSFER_OUT".equals(t.getString("type"));
                l.add(obj("operateType", out ? "转出" : "转入", "amount", (out ? "-" : "+") + m2(t.getDoubleValue("amount")),
                        "toUserInfo", t.getString("realName") + " " + t.getString("mobile"), "transferStatus", "成功", "transferTime", t.getString("time")));
            }
            r.p.put("pageNumber", r.s("pageNum"));
            return okWith("transferDetailList", page(l, r));
        });
    }
}
