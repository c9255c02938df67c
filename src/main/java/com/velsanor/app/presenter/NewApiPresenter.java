package com.velsanor.app.presenter;

import com.velsanor.app.entity.Event.SearchRefundParam;
import com.velsanor.app.entity.requestYzmParams;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.ParamsView;

/**
 * ClassName: NewApiPresenter<br/>
 * Function: 接口.<br/>
 */
public interface NewApiPresenter {
    /**
     * 首页info判断新用户资金流向专用
     */
    void getHomeInfos(String token, NewBaseView view);

    /**
     * 获取闪投活动列表 0首页 1闪投公众号
     */
    void getInvestActivity(String token, int type, NewBaseView view);

    /**
     * 获取邀请分享人id
     */
    void getSharedID(String token, String number, NewBaseView view);

    /**
     * 文字验证码
     */
    void requestTextVerifyCode(requestYzmParams params, NewBaseView view);

    /**
     * 语音验证码
     */
    void requestVoiceVerifyCode(requestYzmParams params, NewBaseView view);

    /**
     * 投资分析首页接口
     */
    void homeInfo(String token, NewBaseView view);

    /**
     * 加载投资统计用户信息
     */
    void loadInvestStatisticalUserInfo(String token, NewBaseView view);

    /**
     * 加载投资统计的平台信息
     */
    void loadInvestStatisticalMonthMobility(String token, NewBaseView view);

    /**
     * 投资统计详情
     */
    void loadStatisticalDetail(String token, String month, String ps, NewBaseView view);

    /**
     * 加载统计的直方图
     */
    void loadStatisticalHistogram(String token, String month, String ps, NewBaseView view);

    /**
     * 加载统计的投资记录
     */
    void loadStatisticalInvestRecord(String token, String ps, boolean isEmpty, int page, NewBaseView view);

    /**
     * 加载详细的平台详情
     */
    void loadPlatInvestDetail(String token, String searchStatus, ParamsView view);

    /**
     * 加载平台统计
     */
    void loadPlatInvestStatistical(String token, NewBaseView view);

    /**
     * 加载某月某平台的平台行情
     */
    void loadPlatfromInvestHistory(String token, String ps, NewBaseView view);

    /**
     * 加载某年某平台的年统计数据接口
     */
    void loadYearInvestStatistical(String token, String platform, ParamsView view);

    /**
     * 获取转入转出记录列表
     */
    void getCurrentRecordList(String token, boolean isEmpty, int ps, ParamsView view);

    /**
     * 获取平台转入转出记录列表
     */
    void getPlatCurrentRecordList(String token, String ps, NewBaseView view);

    /**
     * 获取某记录详情
     */
    void getCurrentRecordDetail(String token, int id, NewBaseView view);

    /**
     * 获取某记录详情(一个卡片)
     */
    void currentRecordDetail(String token, int id, NewBaseView view);

    /**
     * 加载转入转出记录详情
     */
    void loadCurrentModifyDetail(String token, int id, NewBaseView view);

    /**
     * 转入转出记录的收益更新
     */
    void modifyAccruedIncome(String token, int ps, String premium, NewBaseView view);

    /**
     * 修改当前记录详情
     */
    void modifyCurrentOperatorRecord(String token, int id, String balance, String remarks, boolean b, NewBaseView view);

    /**
     * 删除当前记录详情
     */
    void delCurrentRecord(String token, int ps, NewBaseView view);

    /**
     * 删除当前记录详情
     */
    void delCurrentOperatorRecord(String token, int ps, NewBaseView view);

    /**
     * 转入转出转入金额
     */
    void currentRollInMoney(String token, int ps, String balance, String remarks, NewBaseView view);

    /**
     * 获取红包-可用红包-列表
     */
    void getUsedRedPacket(String token, int p, NewBaseView view);

    /**
     * 获取红包-不可用红包-列表
     */
    void getNoUsedRedPacket(String token, int p, NewBaseView view);

    /**
     * 获取历史收益（创建收益图表数据）
     */
    void getInvestRecord(String token, int p, SearchRefundParam searchRefundParam, NewBaseView newBaseView);

    /**
     * 获取定期记录详情
     */
    void getFixedRecordDetail(String token, int id, NewBaseView view);

    /**
     * 获取投资详情
     */
    void getInvestDetail(String token, int id, NewBaseView view);

    /**
     * 获取平台投资信息
     */
    void getPlatInvestInfos(String token, NewBaseView view);

    /**
     * 获取今日回款列表
     */
    void getTodayRefundList(String token, int p, NewBaseView view);

    /**
     * 手机号码登录
     */
    void mobileLogin(String param1, String param2, String captCode, NewBaseView newBaseView);

    /**
     * 校验手机号码
     */
    void checkPhone(String captToken, String capt, String parma, NewBaseView newBaseView);

    /**
     * 校验图形验证码
     */
    void checkShowImgVerify(NewBaseView newBaseView);

    /**
     * 注册新用户
     */
    void registerUser(String param1, String param2, NewBaseView newBaseView);

    /**
     * 重置密码
     */
    void resetPass(String param1, String param2, NewBaseView newBaseView);

    /***************************************************************************************************
     * *****************************************贷理啦统计*****************************************
     ***************************************************************************************************/
    /**
     * 即将回款
     */
    void loadRecentWaitReturn(String phone, boolean isEmpty, NewBaseView newBaseView);

    /**
     * 详细即将回款
     */
    void getWaitRefundDetail(String id, int status, SearchRefundParam searchRefundParam, NewBaseView newBaseView);

    /**
     * 即将回款首页
     */
    void loadWaitRefund(String id, boolean isEmpty, int sortType, NewBaseView newBaseView);

    /**
     * 即将回款的统计信息
     */
    void loadWaitReturnInfo(String phone, NewBaseView newBaseView);

    /**
     * 分析月度统计
     */
    void loadMonthAnalyze(String phone, String ps, String p, NewBaseView newBaseView);

    /**
     * 投资通知审核首页
     */
    void getReviewInvestInfo(String phone, NewBaseView newBaseView);

    /**
     * 审核投资通知
     */
    void commitReviewInvest(String phone, String ps, int p, NewBaseView newBaseView);

    /**
     * 保存P2P备忘录或通知
     */
    void saveP2pInvest(String token, int type, int userId, String name, boolean isP
            , String amount, String couponNo, String couponId, String rate, boolean status
            , String repayLimit, boolean isRepayType, String nextRepayTime
            , String investTime, String endDate, boolean isSuccess
            , String str1, boolean isJobTitle, String grade, String remindId
            , String bankCode, boolean isCardLog, String channel, String remarks, NewBaseView newBaseView);

    /**
     * 计算投资金额方法
     */
    void calculTally(String token, String amount, String rate, String startTime, boolean ps
            , String budget, boolean status, String repayType, boolean type
            , boolean ps2, String fee, String contract, String productName, String bankName
            , String investDate, String remarks, NewBaseView newBaseView);

    /**
     * 准包费计算器结果返回
     */
    void cardFeeCalculator(String token, String amount, String cvc, String bankCode, String day
            , boolean type, NewBaseView newBaseView);

    /**
     * 批量更改今日回款状态
     */
    void changeTodayRefundStatus(String token, String[] array, String isSuccess, NewBaseView newBaseView);

}
