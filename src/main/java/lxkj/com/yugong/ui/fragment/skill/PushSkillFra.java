/*
 * Builds the form for publishing a skill and submits it with cmd "addskills". The form holds a
 * name, a description, up to three images, a category, a starting price, work days and one or more
 * case entries, each with its own images. When the view is created, it fetches the category list
 * and sensitive words into lists that the category popup and validation read later. Each image
 * pick is gated by a permission request and routed by imageType to either the skill grid or the
 * case at selectPosition. uploadImage then compresses and uploads the files and appends the
 * returned URLs, which are what the submit sends.
 */
package lxkj.com.yugong.ui.fragment.skill;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.GridImgAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ImageItem;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.bean.SecondListBean;
import lxkj.com.yugong.bean.SkillItemBean;
import lxkj.com.yugong.bean.WorkTimeBean;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.skill.adpter.SkillItemBeanAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.StringUtils;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.BaoMingDialog;
import lxkj.com.yugong.view.FeedBackGridView;
import lxkj.com.yugong.view.MyListView;
import lxkj.com.yugong.view.PopClassify;
import lxkj.com.yugong.view.WorkTimeDialog;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class PushSkillFra extends TitleFragment implements View.OnClickListener, BaoMingDialog.onConfirmClickListener{

	@BindView(R.id.etName)
	EditText etName;
	@BindView(R.id.et_content)
	EditText etContent;

	@BindView(R.id.gvPic)
	FeedBackGridView gvPic;


	@BindView(R.id.tvClassifyName)
	TextView tvClassifyName;
	@BindView(R.id.llSelectClassify)
	LinearLayout llSelectClassify;

	@BindView(R.id.etMoney)
	EditText etMoney;

	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.llSelectTime)
	LinearLayout llSelectTime;

	@BindView(R.id.tvAdd)
	TextView tvAdd;

	@BindView(R.id.lvAnLi)
	MyListView lvAnLi;

	@BindView(R.id.tvSubmit)
	TextView tvSubmit;
	/**
	 * Set in onCreateView and released in onDestroyView; the views are unusable after that.
	 */
	Unbinder unbinder;

	GridImgAdapter reasonAdapter;

	WorkTimeDialog workTimeDialog;

	int imageType = 0;//0 技能图片   1 案例图片

	private ArrayList<ImageItem> imagsPath = new ArrayList<ImageItem>();
	/**
	 * Backs the image grid. It is rebuilt from mSelectPath on each pick so the two lists stay
	 * index-aligned, which the delete handler depends on.
	 */
	private ArrayList<ImageItem> reasonSelectPath = new ArrayList<ImageItem>();
	/**
	 * Local file paths of the current skill-image pick. They are passed back to the picker as
	 * origin so earlier choices appear preselected.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<>();
	private static final int REQUEST_IMAGE = 2;
	/**
	 * Holds adapter.getNumber() from the latest delete tap; only -1 lets the removal go ahead.
	 */
	private int currentImage = -2;

	/**
	 * Server URLs returned by uploads, sent as "images". It can be shorter than the local pick
	 * while an upload is pending or after it failed.
	 */
	private List<String> images = new ArrayList<>();
	/**
	 * Case entries sent as caseList. Each holds its own picked paths and uploaded image URLs.
	 */
	private List<SkillItemBean> itemList = new ArrayList<>();
	private ArrayList<String> mItemSelectPath = new ArrayList<>();
	private SkillItemBeanAdapter itemAdapter;
	/**
	 * Index of the case whose image picker was opened most recently.
	 */
	private int selectPosition;

	/**
	 * Filled asynchronously by getskillsclass; it stays empty if that request fails or has not
	 * returned yet.
	 */
	private List<DataListBean>classifyList;
	private List<DataListBean>sensitiveWords;
	/**
	 * fid and sid are set together when a category is picked in the popup; submit requires both.
	 */
	private String sid;
	private String fid;
	/**
	 * Space-separated names of the chosen days; it stays null until the dialog is confirmed.
	 */
	private String worktime;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fra_add_skill, container, false);
		// Binding must happen before initView, which configures the bound views.
		unbinder = ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	private void initView() {
		// Seven days, Monday to Sunday, all unselected. WorkTimeDialog receives this same list,
		// and OnConfirmClickListener reads the selection flags back from it.
		workTimeBeans.add(new WorkTimeBean("周一",false));
		workTimeBeans.add(new WorkTimeBean("周二",false));
		workTimeBeans.add(new WorkTimeBean("周三",false));
		workTimeBeans.add(new WorkTimeBean("周四",false));
		workTimeBeans.add(new WorkTimeBean("周五",false));
		workTimeBeans.add(new WorkTimeBean("周六",false));
		workTimeBeans.add(new WorkTimeBean("周日",false));

		classifyList = new ArrayList<>();
		sensitiveWords = new ArrayList<>();

		reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
		gvPic.setAdapter(reasonAdapter);
		// Matches the picker's count(3), so the grid never holds more than one pick's worth.
		reasonAdapter.setMaxSize(3);

		reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
			@Override
			public void addImageClicked(GridImgAdapter adapter) {
				imageType = 0;
				// From API 23 on, storage and camera access must be granted at runtime, and the
				// grant reaches pmsExternalStorageSuccess through the permission proxy. Older
				// versions grant at install, so the picker opens directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					checkPmsExternalStorage();
				}else{
					pmsExternalStorageSuccess();
				}
			}
		});

		reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
			@Override
			public void delImageAtPostion(int postion, GridImgAdapter adapter) {
				currentImage = adapter.getNumber();
				// All three lists are shrunk at the same position so the thumbnails, local paths
				// and uploaded URLs stay aligned.
				if (currentImage == -1) {
					mSelectPath.remove(postion);
					reasonSelectPath.remove(postion);
					// Uploaded URLs can lag behind the local paths, so images is only trimmed when
					// that index exists.
					if (postion < images.size()) {
						images.remove(postion);
					}
					reasonAdapter.notifyDataSetChanged();
				}
			}
		});

		// Starts with one blank case so an input row is shown before anything is added.
		itemList.add(new SkillItemBean());
		itemAdapter = new SkillItemBeanAdapter(mContext,itemList,act);
		lvAnLi.setAdapter(itemAdapter);
		itemAdapter.setItemClick(new SkillItemBeanAdapter.ItemClickListener() {
			@Override
			public void onItemClickListener(int position) {
				selectPosition = position;
				imageType = 1;
				mItemSelectPath.clear();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					checkPmsExternalStorage();
				}else{
					pmsExternalStorageSuccess();
				}
			}
		});

		tvSubmit.setOnClickListener(this);
		llSelectClassify.setOnClickListener(this);
		llSelectTime.setOnClickListener(this);
		tvAdd.setOnClickListener(this);

		// Both requests fire here and complete later; until they return, the category popup and
		// sensitive-word checks see empty lists.
		getskillsclass();
		getsensitivewords();
	}

	private void getskillsclass() {
		Map<String, Object> map = new HashMap<>();
		map.put("cmd", "getskillsclass");
		mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

			@Override
			public void onError(Response response, int code, Exception e) {

			}

			@Override
			public void onSuccess(Response response, ResultBean resultBean) {
				// An empty or missing result leaves classifyList unchanged.
				if (!ListUtil.isEmpty(resultBean.getDataList())) {
					classifyList.addAll(resultBean.getDataList());
				}
			}
		});
	}
	private void getsensitivewords() {
		Map<String, Object> map = new HashMap<>();
		map.put("cmd", "getsensitivewords");
		map.put("type", "2");
		// Every failure callback is empty, so a failed request leaves sensitiveWords empty and the
		// word checks then reject nothing.
		mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
			@Override
			public void onSuccess(Response response, ResultBean resultBean) {
				if (!ListUtil.isEmpty(resultBean.getDataList())) {
					sensitiveWords.addAll(resultBean.getDataList());
				}
			}

			@Override
			public void onFailure(Request request, Exception e) {

			}

			@Override
			public void onResponse(Response response) {

			}

			@Override
			public void onError(Response response, int code, Exception e) {

			}
		});
	}

	/**
	 * Checks run in order: name, description, no phone number or sensitive word in the
	 * description, price, at least one case, each case non-empty and free of sensitive words,
	 * category, then work time. The first failure shows a toast and returns without sending.
	 */
	private void addskills() {
		if (TextUtils.isEmpty(etName.getText())) {
			ToastUtil.show("请输入技能名称");
			return;
		}
		if (TextUtils.isEmpty(etContent.getText())) {
			ToastUtil.show("请输入技能描述");
			return;
		}
		String content = etContent.getText().toString();
		if(StringUtils.isContainMobile(content)){
			ToastUtil.show("详情内容不能包含手机号");
			return;
		}
		if(!ListUtil.isEmpty(sensitiveWords)){
			for(int i=0;i<sensitiveWords.size();i++){
				// Blank words are skipped because every string contains "" and would reject any
				// text.
				if(!StringUtil.isEmpty(sensitiveWords.get(i).content)){
					if(content.contains(sensitiveWords.get(i).content)){
						ToastUtil.show("详情内容包含敏感词汇");
						return;
					}
				}
			}
		}

		// Only emptiness is checked; the price goes out as the raw text.
		if (TextUtils.isEmpty(etMoney.getText())) {
			ToastUtil.show("请输入起始价");
			return;
		}
		if(ListUtil.isEmpty(itemList)){
			ToastUtil.show("请添加内容");
			return;
		}
		for(int i=0;i<itemList.size();i++){
			if(StringUtil.isEmpty(itemList.get(i).content)){
				ToastUtil.show("案例内容不能为空");
				return;
			}
			// Uses the same substring test as the description check. For example, a case
			// containing a listed word anywhere, even inside a longer word, is rejected.
			for(int j=0;j<sensitiveWords.size();j++){
				if(!StringUtil.isEmpty(sensitiveWords.get(j).content)){
					if(itemList.get(i).content.contains(sensitiveWords.get(j).content)){
						ToastUtil.show("案例内容包含敏感词汇");
						return;
					}
				}
			}
		}
		for(int i=0;i<itemList.size();i++){
			if(StringUtil.isEmpty(itemList.get(i).content)){
				ToastUtil.show("请输入案例内容");
				return;
			}
			for(int j=0;j<sensitiveWords.size();j++){
				if(!StringUtil.isEmpty(sensitiveWords.get(j).content)){
					if(itemList.get(i).content.contains(sensitiveWords.get(j).content)){
						ToastUtil.show("案例内容包含敏感词汇");
						return;
					}
				}
			}
		}
		if (StringUtil.isEmpty(fid)) {
			ToastUtil.show("请选择技能分类");
			return;
		}
		if (StringUtil.isEmpty(sid)) {
			ToastUtil.show("请选择技能分类");
			return;
		}
		// Empty as well as null is rejected, so confirming the dialog with no day selected still
		// blocks submission.
		if (StringUtil.isEmpty(worktime)) {
			ToastUtil.show("请选择工作时间");
			return;
		}
		String name = etName.getText().toString();
		String money = etMoney.getText().toString();
		Map<String, Object> map = new HashMap<>();
		map.put("cmd", "addskills");
		map.put("uid", userId);
		map.put("name", name);
		map.put("content", content);
		// Uploaded URLs, not local paths; images still uploading are not included.
		map.put("images", images);
		map.put("fid", fid);
		map.put("sid", sid);
		map.put("money", money);
		map.put("worktime", worktime);
		// Sends the SkillItemBean objects themselves, including each case's uploaded image list.
		map.put("caseList",itemList);
		mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

			@Override
			public void onError(Response response, int code, Exception e) {

			}
			@Override
			public void onSuccess(Response response, ResultBean resultBean) {
				// Success closes the host screen. onError is empty, so on failure the form stays
				// as entered.
				act.finishSelf();
				ToastUtil.show("发布成功！");
			}
		});
	}

	private void checkPmsExternalStorage() {
		// 1003 is the code that the proxy's grant method and @PermissionGrant(1003) check for.
		MPermissions.requestPermissions(this, 1003, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.CAMERA);
	}

	/**
	 * Reached from the permission proxy, or directly below API 23. imageType decides whether the
	 * picker preselects the skill paths or the selected case's paths; both allow up to three
	 * images.
	 */
	@PermissionGrant(1003)
	public void pmsExternalStorageSuccess() {
		if (imageType == 0){
			MultiImageSelector.create(mContext).showCamera(true).count(3).multi().origin(mSelectPath).start(getActivity(), REQUEST_IMAGE);
		}else{
			MultiImageSelector.create(mContext).showCamera(true).count(3).origin(itemList.get(selectPosition).mSelectPath).start(getActivity(), REQUEST_IMAGE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Lets the permission library dispatch the result to the proxy, which calls the annotated
		// method on a grant.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or another request code leaves every list untouched.
		if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
			// 获取返回的图片列表
			if(imageType == 1){
				// The returned paths become the case's selection. That case's image list is
				// cleared and the uploaded results are appended to it.
				itemList.get(selectPosition).setmSelectPath(data.getStringArrayListExtra("select_result"));
				itemList.get(selectPosition).getImage().clear();
				uploadImage(itemList.get(selectPosition).mSelectPath);
			}else{
				// The new pick replaces the old one entirely, and images is cleared, so every
				// selected file is uploaded again, including ones uploaded before.
				mSelectPath = data.getStringArrayListExtra("select_result");
				reasonSelectPath.clear();
				for (String p : mSelectPath) {
					ImageItem item = new ImageItem();
					item.setThumbnailPath(p);
					reasonSelectPath.add(item);
				}
				reasonAdapter.notifyDataSetChanged();
				images.clear();
				uploadImage(mSelectPath);
			}
		}
	}

	/**
	 * Compresses the given paths with Luban synchronously and posts the resulting files as "file".
	 * If compression throws, files stays empty and the request is sent without a "file" entry.
	 */
	private void uploadImage(List<String> list) {
		List<String> paths = new ArrayList<String>();
		List<File> files = new ArrayList<>();

		paths.addAll(list);

		try {
			files.addAll(Luban.with(getContext()).load(paths).get());
		} catch (IOException e) {
			e.printStackTrace();
		}

		Map<String, List<File>> paramsFile = new HashMap<String, List<File>>();
		if (!ListUtil.isEmpty(files)) {
			paramsFile.put("file", files);
		}
		final int uploadType = imageType;
		final int uploadPosition = selectPosition;
		mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, paramsFile, new SpotsCallBack<ResultBean>(mContext) {

			@Override
			public void onSuccess(Response response, ResultBean resultBean) {
				// With no returned list, nothing is appended, and the target list was already
				// cleared when the pick arrived.
				if (resultBean.getDataobject2() != null) {
					// imageType and selectPosition are captured when the upload starts, so a pick made
					// in the meantime does not reroute the results.
					if(uploadType == 1){
						itemList.get(uploadPosition).getImage().addAll(resultBean.getDataobject2());
						itemAdapter.notifyDataSetChanged();
					}else{
						images.addAll(resultBean.getDataobject2());
						reasonAdapter.notifyDataSetChanged();
					}
				}
			}
			@Override
			public void onError(Response response, int code, Exception e) {

			}
		});
	}

	@Override
	public String getTitleName() {
		return "添加技能";
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * Created on the first category tap and reused afterwards with the same listener and the same
	 * classifyList reference.
	 */
	PopClassify classifyPop;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvAdd:
				// Appends a blank case; its content must be filled before submit passes
				// validation.
				SkillItemBean bean = new SkillItemBean();
				itemList.add(bean);
				itemAdapter.notifyDataSetChanged();
				break;
			case R.id.tvSubmit:
				addskills();
				break;
			case R.id.llSelectClassify:
				if(classifyPop == null){
					classifyPop = new PopClassify(getActivity(), new PopClassify.OnSelect() {
						@Override
						public void onSelect(int groupPosition, int childPosition) {
							// groupPosition indexes classifyList and childPosition indexes that
							// group's second list; the label is the first name, a space, then the
							// second name.
							fid = classifyList.get(groupPosition).getFirstid();
							sid = classifyList.get(groupPosition).getSecondList().get(childPosition).getSecondid();
							tvClassifyName.setText(classifyList.get(groupPosition).getFirstname()+" "+classifyList.get(groupPosition).getSecondList().get(childPosition).getSecondname());
						}
					},classifyList);
				}
				classifyPop.showAtLocation(llSelectClassify, Gravity.RIGHT,0,0);
				break;
			case R.id.llSelectTime:
				// A new dialog is built on each tap, but it always receives the same workTimeBeans
				// list.
				workTimeDialog = new WorkTimeDialog(getContext(), workTimeBeans, this);
				workTimeDialog.show();
				break;
		}
	}

	/**
	 * Initialised when the fragment is constructed, so it already exists when initView fills it.
	 */
	final List<WorkTimeBean>workTimeBeans = new ArrayList<>();

	@Override
	public void OnConfirmClickListener() {
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<workTimeBeans.size();i++){
			if(workTimeBeans.get(i).isSelect()){
				sb.append(workTimeBeans.get(i).getTime()+" ");
			}
		}
		worktime = sb.toString();
		tvTime.setText(worktime);
	}
}
