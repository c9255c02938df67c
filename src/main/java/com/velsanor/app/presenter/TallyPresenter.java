package com.velsanor.app.presenter;

import com.velsanor.app.view.AddFixedInvestView;
import com.velsanor.app.view.AddNoFixedInvestView;
import com.velsanor.app.view.AppComputeRoteView;
import com.velsanor.app.view.BidView;
import com.velsanor.app.view.CalculatorRoteView;
import com.velsanor.app.view.ChangeRuleView;
import com.velsanor.app.view.DeleteBidView;
import com.velsanor.app.view.IChangeRefundRecordView;
import com.velsanor.app.view.InvestRecordView;
import com.velsanor.app.view.OperatorBidView;
import com.velsanor.app.view.PlatGradeView;
import com.velsanor.app.view.RefundRecordDetailView;
import com.velsanor.app.view.RefundRecordWithdrawView;
import com.velsanor.app.view.RequestEntityView;
import com.velsanor.app.view.RequestStatusView;
import com.velsanor.app.view.TallyView;
import com.velsanor.app.view.TodayRefundView;
import com.velsanor.app.view.TransferHistoryView;
import com.velsanor.app.view.changeTallyAeadView;
import com.velsanor.app.view.getAccountMoneyHistoryView;
import com.velsanor.app.view.getBeforeWithdrawView;
import com.velsanor.app.view.getChangeBidDateView;
import com.velsanor.app.view.getInvestRecordView;
import com.velsanor.app.view.getMonthRefundRecordView;
import com.velsanor.app.view.getWithdrawAliPayView;
import com.velsanor.app.view.getWithdrawDetailView;
import com.velsanor.app.view.getWithdrawListView;
import com.velsanor.app.view.platGradeAnalyzeView;
import com.velsanor.app.view.requestRefundRecordDetailView;

/**
 * ClassName: TallyPresenter<br/>
 * Function: 记账接口.<br/>
 */
public interface TallyPresenter {

    /**
     * 加载投记分页数据
     */
    void loadTally(String sort, TallyView view);

    /**
     * 获取交易记录
     */
    void tallyCenter(String sort, TallyView view);

    /**
     * 删除交易记录
     */
    void delectInvestRecord(String sort, int per_page, InvestRecordView view);

    /**
     * 搜索交易记录
     */
    void searchInvestRecord(String sort, boolean isSearch, String amount, int start, String startTime, String endTime, String end, String pay, String status, InvestRecordView view);

    /**
     * 变更投标
     */
    void modifyInvestRecord(String limit, String suffix, String show, String ratio, String price, String family, String social, String ratio0, String ratios0, String email, String sphone, String product, String arrive, String reward, String platform, String date, String remark, String period, String status, String end_date, String shareCode, String getCode, boolean fixed, String keywords, InvestRecordView view);

    /**
     * 获取交易记录详情
     */
    void getRecordDetail(String sort, int ratio, RefundRecordDetailView view);

    /**
     * 变更记账提醒规则
     */
    void ChangeRemindRuleStatus(String sort, int token, String status, ChangeRuleView view);

    /**
     * 移除备忘录提醒规则
     */
    void deleteBidRule(String sort, int amount, DeleteBidView view);

    /**
     * 编辑提醒规则
     */
    void modifyRemindRule(String sort, int per_page, String amount, String family,
                          String show, String ratio, String tag, String start, String end, String status,
                          String remake, String repayType, OperatorBidView view);

    /**
     * 活期宝详情
     */
    void getInvestRecordByID(String sort, int recordId, getInvestRecordView view);

    /**
     * 添加活期宝/余额宝
     */
    void addNoFixedInvestRecord(String sort, String amount, String status, String limit, String suberror,
                                String supervision, String stated, AddNoFixedInvestView view);

    /**
     * 添加其它记账
     */
    void addFixedInvestRecord(String sort, String family, String limit, String suffix,
                              String ratio, String show, String ratio1, String errors, String pay, String platform
            , String product, String homeInvveted, String isAuto, String protect, String forecast,
                              String isLoan, String loan, String fee, String materialKept
            , String keptContract, String source, boolean isNew, AddFixedInvestView view);

    /**
     * 获取提醒规则列表
     */
    void getBidList(String sort, BidView view);

    /**
     * 添加备忘录提醒规则
     */
    void AddRemindRule(String sort, String amount, String family, String show,
                       String ratio, String tag, String start, String end, String status, String remake,
                       String payType, String inactive, String weixin, OperatorBidView view);

    /**
     * 获取投资回款记录数据
     */
    void refundRecordWithdraw(String sort, String start, String end, RefundRecordWithdrawView view);

    /**
     * 筛选投资回款记录
     */
    void searchRefundRecord(String sort, boolean isSearch, String amount, int start, String startTime, String endTime, String end, String pay, String status, requestRefundRecordDetailView view);

    /**
     * 获取投资回显记录详情
     */
    void getRefundRecordDetail(String sort, int pay, requestRefundRecordDetailView view);

    /**
     * 计算器返回
     */
    void calculatorRote(String sort, String amount, String amount1, String show,
                        String costs, String end, String tag, String body, String reward
            , String errors, String family, String created, String expired, String miss, CalculatorRoteView view);

    /**
     * 当前记录详情
     */
    void getAccountMoneyHistoryDetail(String sort, int ratio, RequestStatusView view);

    /**
     * 计算结果保存api
     */
    void AppComputeRote(String sort, String product, String reward, String origin, String subsidy, String termType, String initial, String income, String fee, String feeRate, String feeError, String remark, AppComputeRoteView view);

    /**
     * 转入转出转入接口
     */
    void getAccountMoneyHistory(String sort, int per_page, getAccountMoneyHistoryView view);

    /**
     * 当前记录修改接口
     */
    void modifyCurrentRefundRecord(String sort, boolean isRefse, String family, String tag, String show, String remake, IChangeRefundRecordView view);

    /**
     * 固定记录修改接口
     */
    void modifyConstantRefundRecord(String sort, String family, String tag, String show, String remake, IChangeRefundRecordView view);

    /**
     * 初始化支付宝信息
     */
    void getAliPayInfo(String sort, getWithdrawAliPayView view);

    /**
     * 提前回款/转债
     */
    void setDebtTransfer(String show, String get, int shareCode, String fixed, changeTallyAeadView changeCreditorRightView);

    /**
     * Takes the same parameters, in the same order, as setDebtTransfer above, except that the
     * fourth is budget instead of fixed. Both report to the changeTallyAeadView type. show, get
     * and budget are all Strings, so passing them in the wrong positions still compiles, and
     * callers must keep this order. The method returns void, so the outcome reaches the caller
     * only through the view callback.
     */
    void setAheadfund(String show, String get, int shareCode, String budget, changeTallyAeadView changeFrontReturnView);

    /**
     * 获取月度回款记录
     */
    void getMonthRefundRecord(String sort, String family, getMonthRefundRecordView view);

    /**
     * 根据记录获取变更记录详情
     */
    void getChangeBidData(String token,int record, getChangeBidDateView view);

    /**
     * 修改提醒规则状态
     */
    void getUsuallyransferInfo(String token, RequestEntityView view);

    /**
     * 获取提现详情数据
     */
    void withdrawDetail(String sort, String sphone, getWithdrawDetailView view);

    /**
     * 获取数据趋势分析
     */
    void getWithdrawList(String sort, int start, getWithdrawListView view);

    /**
     * 获取提现前信息
     */
    void beforeWithdraw(String token, getBeforeWithdrawView view);

    /**
     * 月定期转账/我改变频繁转账
     */
    void userWithdraw(String family, String company, String remake, String show, RequestStatusView walletWithdrawView);

    /**
     * 我的余额宝
     */
    void transfer(String sort, String start, String date, String end, String token, String sign, RequestStatusView view);

    /**
     * 立即投资等
     */
    void computeFee(String token, String amount, RequestStatusView view);

    /**
     * 当前金融详情
     */
    void transferHistory(String sort, int type, TransferHistoryView view);

    /**
     * 计算转出手续费
     */
    void transferCheck(String family, String limit, RequestStatusView view);

    /**
     * 平台住处比率分析
     */
    void platGradeAnalyze(platGradeAnalyzeView view);

    /**
     * Like platGradeAnalyze above, and unlike most methods here, this takes no token. amount is
     * its only input, and the grade list reaches the caller only through the PlatGradeView.
     */
    void platGradeList(int amount, PlatGradeView view);

    /**
     * 今日应返回
     */
    void todayRefundRecord(String sort, int per_page, TodayRefundView view);

    /**
     * 所有待提现
     */
    void monthRefundRecord(String family, String sort, int status, TodayRefundView todayRefundView);

    /**
     * 修改今日应返回
     */
    void changeTodayRefundStatus(String limit, String[] result, String expired, TodayRefundView view);

}
