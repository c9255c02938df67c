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
    void loadTally(String name, TallyView view);

    /**
     * 获取交易记录
     */
    void tallyCenter(String nick, TallyView view);

    /**
     * 删除交易记录
     */
    void delectInvestRecord(String nick, int investRecordID, InvestRecordView view);

    /**
     * 搜索交易记录
     */
    void searchInvestRecord(String nick, boolean aheadRefund, String status, int pageIndex, String platNames, String platIDs, String platAccount, String startTime, String endTime, InvestRecordView view);

    /**
     * 变更投标
     */
    void modifyInvestRecord(String fixReturnDate, String finishDate, String nick, String platIDs, String platAccount, String lendDate, String lendMoney, String limitTime, String limitType, String rate, String rateType, String prizeRate, String offlinePrize, String manageFee, String repaymentType, String status, String remark, String monthType, String cashBack, String investRecordID, String cashPrizeType, String startReocrdInterestDate, boolean is360, String deductCash, InvestRecordView view);

    /**
     * 获取交易记录详情
     */
    void getRecordDetail(String nick, int PlanReocrdID, RefundRecordDetailView view);

    /**
     * 变更记账提醒规则
     */
    void ChangeRemindRuleStatus(String name, int remindRuleID, String statu, ChangeRuleView view);

    /**
     * 移除备忘录提醒规则
     */
    void deleteBidRule(String name, int remindRuleID, DeleteBidView view);

    /**
     * 编辑提醒规则
     */
    void modifyRemindRule(String name, int remindRuleID, String platfromID, String ruleName,
                          String status, String remark, String keyword, String minYearRote, String minDate, String maxDate,
                          String minProcess, String binType, OperatorBidView view);

    /**
     * 活期宝详情
     */
    void getInvestRecordByID(String name, int investReocrdID, getInvestRecordView view);

    /**
     * 添加活期宝/余额宝
     */
    void addNoFixedInvestRecord(String name, String planfromID, String platfromAccount, String investDate, String investMoney,
                                String remark, String mFloatRote, AddNoFixedInvestView view);

    /**
     * 添加其它记账
     */
    void addFixedInvestRecord(String fixReturnDate, String finishDate, String name, String platIDs,
                              String platAccount, String lendDate, String lendMoney, String limitTime, String limitType, String rate
            , String rateType, String prizeRate, String offlinePrize, String manageFee, String repaymentType,
                              String status, String remark, String monthType, String cashBack
            , String deductCash, String startReocrdInterestDate, boolean is360, AddFixedInvestView view);

    /**
     * 获取提醒规则列表
     */
    void getBidList(String name, BidView view);

    /**
     * 添加备忘录提醒规则
     */
    void AddRemindRule(String name, String platfromID, String ruleName, String status,
                       String remark, String keyword, String minYearRote, String minRote, String minRoteType, String maxRote,
                       String maxRoteType, String minProcess, String binType, OperatorBidView view);

    /**
     * 获取投资回款记录数据
     */
    void refundRecordWithdraw(String name, String PlanRecordID, String money, RefundRecordWithdrawView view);

    /**
     * 筛选投资回款记录
     */
    void searchRefundRecord(String nick, boolean aheadRefund, String status, int pageIndex, String platNames, String platIDs, String platAccount, String startTime, String endTime, requestRefundRecordDetailView view);

    /**
     * 获取投资回显记录详情
     */
    void getRefundRecordDetail(String nick, int pageNumber, requestRefundRecordDetailView view);

    /**
     * 计算器返回
     */
    void calculatorRote(String rote, String rateType, String limitTime, String limitType,
                        String amount, String investDate, String prizeRate, String manageFee, String repaymentType
            , String fixReturnDate, String finishDate, String cashPrize, String deductCash, String monthType, CalculatorRoteView view);

    /**
     * 当前记录详情
     */
    void getAccountMoneyHistoryDetail(String name, int transID, RequestStatusView view);

    /**
     * 计算结果保存api
     */
    void AppComputeRote(String nick, String rate, String rateType, String limitTime, String limitType, String amount, String prizeRate, String managerFee, String repaymentType, String investDate, String finishDate, String cashPrize, AppComputeRoteView view);

    /**
     * 转入转出转入接口
     */
    void getAccountMoneyHistory(String name, int pageNumber, getAccountMoneyHistoryView view);

    /**
     * 当前记录修改接口
     */
    void modifyCurrentRefundRecord(String name, boolean hadNeedBack, String interenst, String backDate, String lendNoney, String PlanID, IChangeRefundRecordView view);

    /**
     * 固定记录修改接口
     */
    void modifyConstantRefundRecord(String name, String interest, String backDate, String principal, String planID, IChangeRefundRecordView view);

    /**
     * 初始化支付宝信息
     */
    void getAliPayInfo(String name, getWithdrawAliPayView view);

    /**
     * 提前回款/转债
     */
    void setDebtTransfer(String nick, String operateTime, int refundRecordID, String refundMoney, changeTallyAeadView view);

    /**
     * Takes the same parameters, in the same order, as setDebtTransfer above. Both report to the
     * changeTallyAeadView type. nick, operateTime and refundMoney are all Strings, so passing them
     * in the wrong positions still compiles, and callers must keep this order. The method returns void, so the outcome reaches the caller
     * only through the view callback.
     */
    void setAheadfund(String nick, String operateTime, int refundRecordID, String refundMoney, changeTallyAeadView view);

    /**
     * 获取月度回款记录
     */
    void getMonthRefundRecord(String name, String date, getMonthRefundRecordView view);

    /**
     * 根据记录获取变更记录详情
     */
    void getChangeBidData(String name,int remindRuleID, getChangeBidDateView view);

    /**
     * 修改提醒规则状态
     */
    void getUsuallyransferInfo(String name, RequestEntityView view);

    /**
     * 获取提现详情数据
     */
    void withdrawDetail(String name, String withdrawID, getWithdrawDetailView view);

    /**
     * 获取数据趋势分析
     */
    void getWithdrawList(String name, int page, getWithdrawListView view);

    /**
     * 获取提现前信息
     */
    void beforeWithdraw(String name, getBeforeWithdrawView view);

    /**
     * 月定期转账/我改变频繁转账
     */
    void userWithdraw(String name, String payPwd, String money, String token, RequestStatusView view);

    /**
     * 我的余额宝
     */
    void transfer(String name, String mobile, String amount, String payPwd, String token, String remark, RequestStatusView view);

    /**
     * 立即投资等
     */
    void computeFee(String name, String withdrawMoney, RequestStatusView view);

    /**
     * 当前金融详情
     */
    void transferHistory(String name, int page, TransferHistoryView view);

    /**
     * 计算转出手续费
     */
    void transferCheck(String nick, String transferUser, RequestStatusView transferCheckView);

    /**
     * 平台住处比率分析
     */
    void platGradeAnalyze(platGradeAnalyzeView view);

    /**
     * Like platGradeAnalyze above, and unlike most methods here, this takes no token. platIndex is
     * its only input, and the grade list reaches the caller only through the PlatGradeView.
     */
    void platGradeList(int platIndex, PlatGradeView view);

    /**
     * 今日应返回
     */
    void todayRefundRecord(String name, int page, TodayRefundView todayRefundView);

    /**
     * 所有待提现
     */
    void monthRefundRecord(String name, String date, int pageNumber, TodayRefundView weekRefundView);

    /**
     * 修改今日应返回
     */
    void changeTodayRefundStatus(String name, String[] businessID, String status, TodayRefundView view);

}
