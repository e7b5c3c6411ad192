/*
 * Lets the user enter a search term, keeps a local LitePal history of past terms, and hands the
 * chosen term back to the calling screen. initView loads the history into the list and
 * initListener wires up the text field. A search from the keyboard's search action or from the
 * prompt button goes through save. save updates the history table, posts a SearchEvent, sets
 * result code 80066 with the term in the "search" extra and closes the screen. Tapping a history
 * row only fills the field, so the user still has to search. searchStr is shared by the text
 * watcher, both search paths and save.
 */
package com.tallania.jht.modules.sys.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jttj.texts.jt_tool.AlertDialog;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.uikit.powerfulrecyclerview.DividerDecoration;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.sys.adapter.SearchAdapter;
import com.tallania.jht.modules.sys.entity.SearchBean;
import com.tallania.jht.modules.sys.entity.SearchEvent;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.back_search)
    ImageView backSearch;
    @BindView(R.id.edittext_seatch)
    EditText edittextSeatch;
    @BindView(R.id.prompt_button)
    TextView promptButton;
    @BindView(R.id.search_recycle)
    PowerfulRecyclerView searchecycle;
    @BindView(R.id.clear_promept)
    ImageView clearPromept;
    @BindView(R.id.search_his)
    RelativeLayout searchHis;
    @BindView(R.id.search_delete)
    ImageView searchDelete;

    private SearchAdapter mSearchAdapter = null;
    /**
     * History rows in the order shown, which is the reverse of the order findAll returns. hisInit
     * replaces this list and the item click handler indexes into it, so adapter positions match
     * its indexes.
     */
    private List<SearchBean> mList = new ArrayList<>();
    /**
     * Trimmed current text of the field, refreshed on every edit and again before each search.
     * save puts this field, not its argument, into the result extra.
     */
    private String searchStr = "";
    private SearchBean mSearchBean = null;
    private String pageType = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }


    @Override
    public void initView() {
        super.initView();
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.status_color_blue));
        pageType = StrUtils.setString(getIntent().getStringExtra("pageType"), "");
        // Runs after the views are bound because it sets their visibility and attaches the
        // adapter.
        hisInit();
    }

    @Override
    public void initListener() {
        super.initListener();
        edittextSeatch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the trimmed text, so input of only spaces hides the clear icon. For
                // example, "  ab " stores "ab" and shows the icon.
                searchStr = edittextSeatch.getText().toString().trim();
                if (searchStr.length() > 0)
                    clearPromept.setVisibility(View.VISIBLE);
                else
                    clearPromept.setVisibility(View.GONE);
            }
        });
        addSearchListener();
    }

    private void addSearchListener() {
        edittextSeatch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other editor actions fall through. Returning
                // false in every case leaves the event unconsumed, so the editor's default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before validation, so it also closes when the
                    // empty-input toast is shown.
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    searchStr = edittextSeatch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchStr)) {
                        UIUtils.showToast("搜索内容不能为空");
                        return false;
                    } else {
                        save(searchStr);
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.prompt_button, R.id.back_search, R.id.search_delete, R.id.clear_promept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prompt_button:
                // Same check as the keyboard search path: empty trimmed text gives a toast and no
                // search.
                searchStr = edittextSeatch.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    UIUtils.showToast("搜索内容不能为空");
                } else {
                    save(searchStr);
                }
                break;
            case R.id.back_search:
                finish();
                break;
            case R.id.search_delete:
                // Clearing the history asks for confirmation first. The negative button does
                // nothing beyond closing the dialog.
                AlertDialog alertDialog = new AlertDialog(mContext).builder().setMsg("确定删除历史记录？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        String where[] = {""};
                        // Deletes history rows using a conditions array holding one empty string.
                        // The returned row count picks the branch, and zero rows, including an
                        // already empty table, shows the failure toast.
                        int success = DataSupport.deleteAll(SearchBean.class, where);
                        if (success >= 1) {
                            // Only the heading and list views are hidden; mList and the adapter
                            // keep their rows while the list is out of sight.
                            searchHis.setVisibility(View.GONE);
                            searchecycle.setVisibility(View.GONE);
                        } else
                            UIUtils.showToast("清空历史记录失败！");

                    }
                }).setNegativeButton("再看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg1) {

                    }
                });
                alertDialog.show();
                break;
            case R.id.clear_promept:
                // Setting empty text fires the watcher, which hides this clear icon again.
                edittextSeatch.setText("");
                break;
        }
    }

    private void hisInit() {
        mList = DataSupport.findAll(SearchBean.class);
        //翻转
        Collections.reverse(mList);
        // With no stored terms, the heading and list are hidden and no adapter is created, so
        // mSearchAdapter stays null.
        if (!ListUtils.isEmpty(mList)) {
            searchHis.setVisibility(View.VISIBLE);
            searchecycle.setVisibility(View.VISIBLE);
            mSearchAdapter = new SearchAdapter(mList);
            searchecycle.addItemDecoration(new DividerDecoration(mContext, 1, UIUtils.getColor(R.color.login_e0e0e0), 1, 10, 10));
            searchecycle.setAdapter(mSearchAdapter);

            mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from mList, the list the adapter was built on, so the position maps to
                    // the row that was tapped.
                    edittextSeatch.setText(mList.get(position).getContent());
                }
            });

        } else {
            searchHis.setVisibility(View.GONE);
            searchecycle.setVisibility(View.GONE);
        }
    }

    private void save(String str) {
        Intent intent = new Intent();

        // When this check fails, nothing is stored and the caller still gets result 80066, with an
        // empty search extra.
        if (!StrUtils.isString(str)) {
            mSearchBean = new SearchBean();
            mSearchBean.setContent(str);
            mSearchBean.setDate(System.currentTimeMillis());
            // This local list shadows the field mList. It holds only the stored rows whose content
            // equals the new term.
            List<SearchBean> mList = DataSupport.where("content=?", str).find(SearchBean.class);
            // 判断list是否为null 即mlist.size是否大于0
            if (ListUtils.isEmpty(mList)) {
                // For a new term, when 100 or more rows exist, every row sharing the content of
                // the first row findAll returns is removed before the save. For example, with 100
                // rows and distinct terms, one term is dropped and the new one added, leaving 100.
                List<SearchBean> data = DataSupport.findAll(SearchBean.class);
                if (data.size() >= 100) {
                    DataSupport.deleteAll(SearchBean.class, "content=?", data.get(0).getContent());
                }
            } else {
                // A repeated term has its old rows deleted, so the save below leaves a single row
                // for it carrying the new timestamp.
                DataSupport.deleteAll(SearchBean.class, "content=?", str);
            }
            mSearchBean.save();
            // Posted after the row is saved and before the screen closes, for any EventBus
            // subscriber of SearchEvent.
            EventBus.getDefault().post(new SearchEvent(1));

            intent.putExtra("search", searchStr);
            // Callers read the term from the search extra under result code 80066, the same code
            // used for the empty case below.
            setResult(80066, intent);
            finish();

        } else {
            intent.putExtra("search", "");
            setResult(80066, intent);
            finish();
        }
    }

}
