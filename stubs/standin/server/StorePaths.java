/*
 * Server stand-in: coins, tasks, props, prizes, exchanges and delivery addresses. Part of the backend's
 * small working replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import static standin.server.StandInServer.*;

class StorePaths {
    static final int SHARE_COINS = 2;
    /** Withdrawal fee: half a percent of the amount, at least one yuan. */
    static final double WITHDRAW_FEE_RATE = 0.005, WITHDRAW_FEE_MIN = 1;

    static void register(StandInServer s) {
        Data d = s.data;

        // ---- wallet (balance and Alipay binding)
        s.on("wallet/appWalletInfo", r -> {
            Data.User u = AccountPaths.me(r);
            double frozen = 0, income = 0;
            for (JSONObject w : u.list("withdraw")) if ("APPLY".equals(w.getString("status"))) frozen += w.getDoubleValue("money");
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
            return ok("绑定成功");
        });
        registerWithdraw(s);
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
            JSONObject w = obj("withdrawID", d.next(), "money", r2(m), "fee", r2(fee(m)), "account", u.alipayAccount, "accountType", "ALIPAY",
                    "status", "APPLY", "operateTime", Data.now());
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
                    "operateTime", w.getString("operateTime"), "operateStatus", w.getString("status"), "remark", "APPLY".equals(w.getString("status")) ? "处理中" : "已到账");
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

    /** Coins for sharing, once a day for each kind. */
    static JSONObject shareAward(Data d, Data.User u, String type) {
        String mark = type + " " + Data.today();
        for (JSONObject x : u.list("shared")) {
            if (mark.equals(x.getString("mark"))) return ok("今日已领取分享奖励");
        }
        u.list("shared").add(obj("mark", mark));
        u.coins += SHARE_COINS;
        coinLog(d, u, SHARE_COINS, "分享奖励");
        JSONObject o = ok("分享成功，金币+" + SHARE_COINS);
        o.put("coins", u.coins);
        return o;
    }
}
