/*
 * Drives a search header made of an edit field, a clear icon, a search icon and a cancel control.
 * Typing toggles the clear icon and sends each change to the SearchQueryListener. The search icon,
 * the Enter key and the soft keyboard's search action each submit the current text through that
 * same listener. Text can be set before the view exists: lazySetQueryText queues the call under
 * the name of the ArgMapBuilder overload of setQueryText. That overload unpacks the stored
 * arguments and calls lazySetQueryText again when the base class invokes it. Cancel finishes the
 * host activity.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.aframe.fragment.LazyInvokFragment;
import com.valberix.mobile.android.common.listener.CancelActionListener;
import com.valberix.mobile.android.common.listener.SearchListener;
import com.valberix.mobile.android.common.listener.SearchQueryListener;

import java.lang.reflect.Method;

import live.yizijob.mobile.android.R;

public class CommonSearchHeadFragment extends CommonHeadFragment implements TextWatcher, View.OnKeyListener, TextView.OnEditorActionListener {

    private View mClearIcon;
    private View mSearchIcon;
    private EditText mSearchView;
    private View mIconSubmit;
    private View mIconCancel;
    /**
     * mIconCancel and this field are looked up with the same id, and only this TextView reference
     * is given the click listener.
     */
    private TextView mIconCancleText;

    private SearchListener onActSearchListener;
    private CancelActionListener onActCancelListener;
    /**
     * Receives both the change and the submit callbacks; when it is null, typing still toggles the
     * clear icon but nothing is reported or submitted.
     */
    private SearchQueryListener queryTextListener;

    public void setQueryTextListener(SearchQueryListener queryTextListener) {
        this.queryTextListener = queryTextListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_common_search_head;
    }

    @Override
    protected void initWidget(View view) {
        mSearchView = (EditText) view.findViewById(R.id.et_search_view);
        mSearchIcon = view.findViewById(R.id.ic_serarch_icon);
        mClearIcon = view.findViewById(R.id.ic_clear_icon);
        mIconCancel = view.findViewById(R.id.icon_search_cancel);
        mIconSubmit = view.findViewById(R.id.icon_search_submit);
        mIconCancleText = (TextView) view.findViewById(R.id.icon_search_cancel);

        // The fragment is its own text watcher, editor-action, click and key listener, so each
        // event below is routed back to the overridden methods in this class.
        mSearchView.addTextChangedListener(this);
        mSearchView.setOnEditorActionListener(this);
        mClearIcon.setOnClickListener(this);
        mSearchIcon.setOnClickListener(this);
        mIconCancleText.setOnClickListener(this);

        // The key listener covers the Enter key, while onEditorAction covers the keyboard's search
        // action.
        mSearchView.setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick sees every click before the ids below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ic_clear_icon:
                clearSearchText();
                break;

            case R.id.ic_serarch_icon:
                querySubmit();
                break;
            case R.id.icon_search_cancel:
                // Cancel closes the whole host activity, not just the header.
                mFrameActivity.finish();
                break;
        }
    }

    private void clearSearchText() {
        // Setting empty text fires onTextChanged, which hides the clear icon and reports the empty
        // string to the listener.
        mSearchView.setText("");
    }

    public void setOnActSearchListener(SearchListener onActSearchListener) {
        this.onActSearchListener = onActSearchListener;
    }

    public void setOnActCancelListener(CancelActionListener onActCancelListener) {
        this.onActCancelListener = onActCancelListener;
    }

    /**
     * 提交搜索请求
     */
    private void querySubmit() {
        // Without a listener a submit is dropped, and this includes queued submits replayed
        // through lazySetQueryText.
        if (queryTextListener != null) {
            String text = getQueryText();
            String city = getQueryCity();
            queryTextListener.onQueryTextSubmit(city, text);
        }
    }

    private String getQueryCity() {
        // onEditorAction passes the same literal directly, so every submit path sends an identical
        // city argument.
        return "";
    }

    public String getQueryText() {
        return mSearchView.getText().toString();
    }

    public void setQueryText(String text) {
        mSearchView.setText(text);
    }

    /** The queued form of lazySetQueryText. */
    public void setQueryText(LazyInvokFragment.ArgMapBuilder args) {
        // The keys must match those written in lazySetQueryText, and the casts assume the stored
        // values are a String and a Boolean.
        lazySetQueryText((String) args.get("queryText"), (Boolean) args.get("querySubmit"));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE, rather than GONE, keeps the icon's space, so the edit field does not resize
        // as the text empties and refills.
        if (StringUtils.isEmpty(s)) {
            mClearIcon.setVisibility(View.INVISIBLE);
        } else {
            mClearIcon.setVisibility(View.VISIBLE);
        }

        if (queryTextListener != null) {
            // Fires for every edit, including the setText calls made by clearSearchText,
            // setQueryText and lazySetQueryText.
            queryTextListener.onQueryTextChange(s.toString());
        }
    }

    public void submitQueryText(String queryText) {
        // Example: submitQueryText("java") before the view exists queues queryText="java" and
        // querySubmit=true. On replay the field shows "java", and the listener gets
        // onQueryTextChange("java") followed by onQueryTextSubmit.
        lazySetQueryText(queryText, true);
    }

    /**
     * A null queryText or querySubmit ignores the whole call. If the view exists, the text is
     * applied at once and submitted when asked; otherwise the call is queued under "setQueryText"
     * with both arguments.
     */
    public void lazySetQueryText(String queryText, Boolean querySubmit) {
        if (queryText != null && querySubmit != null) {
            if (mSearchView != null) {
                // setText triggers onTextChanged synchronously, so the listener gets the change
                // callback before the submit.
                mSearchView.setText(queryText);
                if (querySubmit) {
                    querySubmit();
                }
                return;
            }
            // This name must resolve to the ArgMapBuilder form of setQueryText, because that
            // overload is the one that reads these keys back.
            Method method = getInvokMethod("setQueryText");
            LazyInvokFragment.ArgMapBuilder args = buildArgMap().put("queryText", queryText).put("querySubmit", querySubmit);
            addInvokeMethod(method, args);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean processed = false;
        //如果是回车键去掉系统默认换行事件
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only the ACTION_DOWN half of a press submits, so one Enter press submits once;
            // returning true consumes the event.
            hideSoftInput();
            querySubmit();
            processed = true;
        }
        return processed;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //软键盘右下角的搜索按钮触发此事件，回车键在onKey中处理
        boolean processed = false;
        // Other action ids return false and keep the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();

            String searchText = mSearchView.getText().toString();
            // This path reads the text itself instead of calling querySubmit. With no listener,
            // processed stays false and the editor falls back to its default action.
            if (queryTextListener != null) {
                queryTextListener.onQueryTextSubmit("", searchText);
                processed = true;
            }
        }
        return processed;
    }
}
