package com.velsanor.app.presenter;

import com.velsanor.app.ui.GetCollectListView;
import com.velsanor.app.view.AttentionListView;
import com.velsanor.app.view.CommunityDynamicView;
import com.velsanor.app.view.CommunitySearchView;
import com.velsanor.app.view.CommunityTopView;
import com.velsanor.app.view.DynamicCommentView;
import com.velsanor.app.view.DynamicDetailCommentView;
import com.velsanor.app.view.DynamicManagerOperatorView;
import com.velsanor.app.view.DynamicUserCenterView;
import com.velsanor.app.view.FansListView;
import com.velsanor.app.view.FrientTallyHistoryView;
import com.velsanor.app.view.GetCommectListView;
import com.velsanor.app.view.GetDynamicListView;
import com.velsanor.app.view.MoreInvestGroupView;
import com.velsanor.app.view.PraizeDynamicView;
import com.velsanor.app.view.PublishDynamicView;
import com.velsanor.app.view.addOrSubAttentionView;

import retrofit2.Call;

/**
 * ClassName: CommunityPresenter<br/>
 * Function: 社区相关接口.<br/>
 */

public interface CommunityPresenter {

    /**
     * 获取社区当日粉榜前5位用户信息,及月度粉榜前20位用户信息
     */
    void getCommunityTopInfo(CommunityTopView view);

    /**
     * 获取某人或某组投资组，的投资动态
     */
    void frientDynamics(String token, String userId, CommunityDynamicView view);

    /**
     * 社区查询动态
     */
    Call<String> communitySearch(String token, String keyword, String type,CommunitySearchView view);

    /**
     * 获取投资组评论列表
     */
    void getDynamicDetailComment(int topicId, String ids, DynamicDetailCommentView view);

    /**
     * 评论动态
     */
    void addDynamicComment(String token, int topicId, String content, String userId, int bidId, DynamicCommentView view);

    /**
     * 点赞动态
     */
    void praizeDynamic(String token, int topicId, PraizeDynamicView view);

    /**
     * 是否关注列表
     */
    void addOrSubAttention(String token, int actionType, int topicId, addOrSubAttentionView view);

    /**
     * 获取我的动态
     */
    void getMyDynamicList(String token, boolean refresh, String ids, GetDynamicListView view);

    /**
     * 获取我的评论
     */
    void getMyCommentList(String token, boolean refresh, String ids, GetCommectListView view);

    /**
     * 发布动态
     */
    void publishDynamic(String userId, String topicId, String content, String bid, String group,String satify
                        , String pics,String location_s,String latitude,String lontitude
            ,String take ,PublishDynamicView view);
    /**
     * 置顶（取消置顶）动态
     */
    void setTopDynamic(String userId, int topicId, int top,DynamicManagerOperatorView view);

    /**
     * 精华（取消）动态
     */
    void setDynamicElite(String userId, int topicId, int top,DynamicManagerOperatorView view);
    /**
     * 删除动态
     */
    void deleteDynamic(String userId, int topicId,DynamicManagerOperatorView view);
    /**
     * 删除评论
     */
    void deleteDynamicComment(String userId, int topicId, DynamicManagerOperatorView view);
    /**
     * 我的关注
     */
    void getAttentionList(String userId, String type, AttentionListView view);
    /**
     * 我的粉丝
     */
    void getFansList(String token, int page, FansListView view);

    /**
     * 他人主页信息
     */
    void dynamicUserCenter(String token, String userId, DynamicUserCenterView view);
    /**
     * 他人投资历史
     */
    void frientTallyHistory(String token, String history, FrientTallyHistoryView view);

    /**
     * 加载更多组
     */
    void loadMoreInvestGroup(String token, String userId, MoreInvestGroupView view);

    /**
     * 查询收藏
     */
    void getCollectList(String token, boolean refresh, String ids, GetCollectListView view);
    /**
     * 切换收藏状态
     */
    void switchCollectStatus(String token, int type, int status, boolean isCollect);
}
