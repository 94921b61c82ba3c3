/*
 * Shows one message's details in a fragment. The title, time and body come from the extras of the
 * host activity's launch intent. onCreateView inflates the layout and binds four views through
 * ButterKnife. It then runs initView, which sets listeners and fills the views: local extras are
 * applied first, then the server step runs. The title comes from a nested switch on the integer
 * messageType and the numeric string messageTypeCode, while time and content are copied as given.
 * The Unbinder kept from binding is released in onDestroyView, which nulls the view fields again.
 */
package lxkj.com.yugong.ui.fragment._message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lxkj.com.yugong.R;
import lxkj.com.yugong.ui.fragment.TitleFragment;

/**
 * Inherits rootView from TitleFragment; this class assigns it in onCreateView and returns the same
 * view to the framework.
 */
public class MessageInforFra extends TitleFragment {

    /**
     * These fields are filled by MessageInforFra_ViewBinding when ButterKnife.bind runs, so they
     * are null before binding and again after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls unbind on it, so it is only valid
     * once onCreateView has bound the views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching here would add it twice.
        rootView=inflater.inflate(R.layout.fra_message_infor,container,false);
        // Binding must come before initView, because getMessageInforFormLocal writes to tvTitle,
        // tvTime and tvContent, which stay null until bound.
        unbinder=ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    private void initView() {
        setListener();
        getMessageInforData();
    }


    /**
     * The intent extras are applied before the server step, so the views already hold the local
     * values when that step runs.
     */
    private void getMessageInforData(){
        getMessageInforFormLocal();
        getMessageInforFormServer();
    }

    private void getMessageInforFormLocal(){
        // Reads the host activity's intent rather than the fragment arguments, so the launcher
        // must put messageType, messageTypeCode, messageTime and messageContent on the activity
        // intent. With no extras at all, nothing is changed and the layout's own text stays.
        Bundle bundle=getActivity().getIntent().getExtras();
        if(bundle!=null){
            // -1 marks a missing messageType and null marks a missing code. The title switch runs
            // only when both are present and the code is non-empty.
            int messageType=bundle.getInt("messageType",-1);
            String messageTypeCode=bundle.getString("messageTypeCode",null);
            // messageTypeCode must hold a decimal integer, because Integer.parseInt below throws
            // NumberFormatException for any other non-empty text.
            if(messageType!=-1&&!TextUtils.isEmpty(messageTypeCode)){
                // Type 0 maps codes 1 to 58 to notification titles, and type 1 maps codes 1 to 4
                // to comment titles. For example, messageType 0 with messageTypeCode "3" parses to
                // 3 and sets the case 3 title, while messageType 1 with "2" sets the second
                // comment title. Any other type, or a code outside those ranges, matches no case
                // and leaves tvTitle with its previous text.
                switch (messageType){
                    case 0:
                        switch (Integer.parseInt(messageTypeCode)){
                            case 1://系统消息
                                tvTitle.setText("系统消息");
                                break;
                            case 2://目标提醒
                                tvTitle.setText("目标提醒");
                                break;
                            case 3://个人认证审核通知
                                tvTitle.setText("个人认证审核通知");
                                break;
                            case 4://企业认证审核通知
                                tvTitle.setText("企业认证审核通知");
                                break;
                            case 5://用户技能证书审核通知
                                tvTitle.setText("用户技能证书审核通知");
                                break;
                            case 6://用户账号冻结启用通知
                                tvTitle.setText("用户账号冻结启用通知");
                                break;
                            case 7://提现审核通知
                                tvTitle.setText("提现审核通知");
                                break;
                            case 8://任务上下架
                                tvTitle.setText("任务上下架");
                                break;
                            case 9://技能上下架
                                tvTitle.setText("技能上下架");
                                break;
                            case 10://空间上下架
                                tvTitle.setText("空间上下架");
                                break;
                            case 11://进阶上下架
                                tvTitle.setText("进阶上下架");
                                break;
                            case 12://公益上下架
                                tvTitle.setText("公益上下架");
                                break;
                            case 13://创业项目审核
                                tvTitle.setText("创业项目审核");
                                break;
                            case 14://创业项目投放
                                tvTitle.setText("创业项目投放");
                                break;
                            case 15://创业项目投放到期
                                tvTitle.setText("创业项目投放到期");
                                break;
                            case 16://任务被举报
                                tvTitle.setText("任务被举报");
                                break;
                            case 17://技能被举报
                                tvTitle.setText("技能被举报");
                                break;
                            case 18://空间被举报
                                tvTitle.setText("空间被举报");
                                break;
                            case 19://进阶被举报
                                tvTitle.setText("进阶被举报");
                                break;
                            case 20://公益被举报
                                tvTitle.setText("公益被举报");
                                break;
                            case 21://帖子被举报
                                tvTitle.setText("帖子被举报");
                                break;
                            case 22://任务举报审核
                                tvTitle.setText("任务举报审核");
                                break;
                            case 23://技能举报审核
                                tvTitle.setText("技能举报审核");
                                break;
                            case 24://空间举报审核
                                tvTitle.setText("空间举报审核");
                                break;
                            case 25://进阶举报审核
                                tvTitle.setText("进阶举报审核");
                                break;
                            case 26://公益举报审核
                                tvTitle.setText("公益举报审核");
                                break;
                            case 27://帖子举报审核
                                tvTitle.setText("帖子举报审核");
                                break;
                            case 28://帖子删除
                                tvTitle.setText("帖子删除");
                                break;
                            case 29://创业项目报名
                                tvTitle.setText("创业项目报名");
                                break;
                            case 30://任务报名
                                tvTitle.setText("任务报名");
                                break;
                            case 31://任务中标
                                tvTitle.setText("任务中标");
                                break;
                            case 32://任务订单支付
                                tvTitle.setText("任务订单支付");
                                break;
                            case 33://任务订单申请验收
                                tvTitle.setText("任务订单申请验收");
                                break;
                            case 34://任务订单验收确认
                                tvTitle.setText("任务订单验收确认");
                                break;
                            case 35://任务订单不结算通知
                                tvTitle.setText("任务订单不结算通知");
                                break;
                            case 36://任务订单不结算审核通知
                                tvTitle.setText("任务订单不结算审核通知");
                                break;
                            case 37://任务订单举报通知
                                tvTitle.setText("任务订单举报通知");
                                break;
                            case 38://任务订单举报审核通知
                                tvTitle.setText("任务订单举报审核通知");
                                break;
                            case 39://技能雇佣
                                tvTitle.setText("技能雇佣");
                                break;
                            case 40://技能中标
                                tvTitle.setText("技能中标");
                                break;
                            case 41://技能订单支付
                                tvTitle.setText("技能订单支付");
                                break;
                            case 42://技能订单申请验收
                                tvTitle.setText("技能订单申请验收");
                                break;
                            case 43://技能订单验收确认
                                tvTitle.setText("技能订单验收确认");
                                break;
                            case 44://技能订单不结算通知
                                tvTitle.setText("技能订单不结算通知");
                                break;
                            case 45://技能订单不结算审核通知
                                tvTitle.setText("技能订单不结算审核通知");
                                break;
                            case 46://技能订单举报通知
                                tvTitle.setText("技能订单举报通知");
                                break;
                            case 47://技能订单举报审核通知
                                tvTitle.setText("技能订单举报审核通知");
                                break;
                            case 48://进阶雇佣
                                tvTitle.setText("进阶雇佣");
                                break;
                            case 49://进阶中标
                                tvTitle.setText("进阶中标");
                                break;
                            case 50://进阶订单支付
                                tvTitle.setText("进阶订单支付");
                                break;
                            case 51://进阶订单申请验收
                                tvTitle.setText("进阶订单申请验收");
                                break;
                            case 52://进阶订单验收确认
                                tvTitle.setText("进阶订单验收确认");
                                break;
                            case 53://进阶订单不结算通知
                                tvTitle.setText("进阶订单不结算通知");
                                break;
                            case 54://进阶订单不结算审核通知
                                tvTitle.setText("进阶订单不结算审核通知");
                                break;
                            case 55://进阶订单举报通知
                                tvTitle.setText("进阶订单举报通知");
                                break;
                            case 56://进阶订单举报审核通知
                                tvTitle.setText("进阶订单举报审核通知");
                                break;
                            case 57://空间租用
                                tvTitle.setText("空间租用");
                                break;
                            case 58://空间租用审核
                                tvTitle.setText("空间租用审核");
                                break;
                        }
                        // Leaves the outer switch so a type 0 message never runs on into the type
                        // 1 lookup.
                        break;
                    case 1://留言消息
                        // The same numeric code means a different title here than under type 0:
                        // code 1 gives a comment title, not the first notification title.
                        switch (Integer.parseInt(messageTypeCode)){
                            case 1://任务留言
                                tvTitle.setText("任务留言");
                                break;
                            case 2://技能留言
                                tvTitle.setText("技能留言");
                                break;
                            case 3://空间留言
                                tvTitle.setText("空间留言");
                                break;
                            case 4://进阶留言
                                tvTitle.setText("进阶留言");
                                break;
                        }
                        break;
                }
            }
            // Time and content are applied whether or not the type and code were usable. Each is
            // set only when non-empty, and the string is shown exactly as passed, with no date
            // formatting.
            String messageTime=bundle.getString("messageTime",null);
            if(!TextUtils.isEmpty(messageTime)){
                tvTime.setText(messageTime);
            }
            String messageContent=bundle.getString("messageContent",null);
            if(!TextUtils.isEmpty(messageContent)){
                tvContent.setText(messageContent);
            }
        }
    }

    private void getMessageInforFormServer(){

    }

    private void setListener() {

    }

    /**
     * Overrides TitleFragment's hook with one fixed title for this page, whatever the message
     * type. The per-message title goes into tvTitle instead.
     */
    @Override
    public String getTitleName() {
        return "消息详情";
    }

    @Override
    public void onDestroyView() {
        // unbind nulls all four view fields, and the binding class throws IllegalStateException if
        // it is called a second time. The view must therefore not be touched through these fields
        // after this point.
        super.onDestroyView();
        unbinder.unbind();
    }
}
