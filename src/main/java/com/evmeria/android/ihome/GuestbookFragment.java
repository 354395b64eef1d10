/*
 * Shows a guestbook conversation from a local store, lets the user send a message, and keeps the
 * list current with a background poller. onCreateView loads the first page of stored replies,
 * binds the XListView for pull-down loading, shows the loading view for two seconds when online
 * and starts FeedbackPollThread once. Sending saves the message locally through FeedbackSendThread
 * and also sends it to the aps.guestbook API. Background work writes feedbacks and pageNumber and
 * then signals uiHandler, whose message types 1 to 3 refresh the list. Pull-down goes through
 * execute and LoadMoreFeedbackRunnable.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evmeria.android.common.view.xlistview.XListView;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.HashMap;
import java.util.List;

public final class GuestbookFragment extends Fragment implements View.OnClickListener, Callback {
	private View rootView;
    private View loadingView;
    private EditText inputEdit;
    private Button sendButton;

    GuestFeedbackAdapter feedbackAdapter;
    /**
     * Items currently shown. The poller replaces them with the first page, and load-more adds
     * older pages at the front.
     */
    List<GuestFeedback> feedbacks;
    XListView listView;
    GuestFeedbackDao feedbackStore;
    /**
     * Loop flag for FeedbackPollThread. It is set in onCreateView and cleared in onDestroy, and
     * the poller ends after its current 40-second sleep.
     */
    boolean isActive;
    /**
     * 1-based number of stored reply pages loaded so far. It is passed with pageSize and offset to
     * queryGuestbookReplies.
     */
    int pageNumber;
    int pageSize;
    int offset;
    GuestbookManager feedbackManager;
    FeedbackMessageHandler feedbackHandler;
    public final int itemTypeSent;
    public final int itemTypeReceived;
    public final int itemTypeLoading;
    Handler uiHandler;

    public GuestbookFragment() {
        super();
        this.pageNumber = 1;
        this.pageSize = 5;
        this.offset = 0;
        this.feedbackManager = new GuestbookManager();
        this.feedbackHandler = new FeedbackMessageHandler(new FeedbackAddedListener(this));
        this.itemTypeSent = 1;
        this.itemTypeReceived = 2;
        this.itemTypeLoading = 3;
        this.uiHandler = new FeedbackHandler(this);
    }

    private View findView(int id) {
        return this.rootView.findViewById(id);
    }

    @Override
    public final void execute() {
        // Pull-down load-more callback. The next page loads after two seconds on uiHandler's
        // thread.
        this.uiHandler.postDelayed(new LoadMoreFeedbackRunnable(this), 2000);
    }

    protected final void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.send: {
                // When offline, sending only shows a toast and keeps the typed text.
                if (MyApplication.getInstance().networkType == ConnectionState.UNCONN) {
                    Toast.makeText(this.getActivity(), MyApplication.getResString(R.string.common_unconn), Toast.LENGTH_LONG).show();
                }
                else {
                    // Blank or whitespace-only input is rejected and the field is cleared.
                    if (TextUtils.isEmpty(this.inputEdit.getText().toString().trim())) {
                        Toast.makeText(this.getActivity(), MyApplication.getResString(R.string.GuestFeedbackActivity_please_input), Toast.LENGTH_LONG).show();
                        this.inputEdit.setText("");
                    }
                    else {
                        String content = this.inputEdit.getText().toString().trim();
                        this.inputEdit.setText("");
                        // The local save and display run on their own thread while the API call
                        // below runs asynchronously, and neither waits for the other.
                        new FeedbackSendThread(this, content).start();
                        GuestbookManager feedbackManager = this.feedbackManager;
                        HashMap<String, String> parameters = new HashMap();
                        parameters.put("message", content);
                        parameters.put("age", "3");
                        try {
                        	// Exceptions from starting the request are swallowed, so the message
                        	// still appears locally even if sending fails.
                        	MyApplication.getInstance().getApiClient().requestAsync("aps.guestbook", parameters, new GuestbookReplyCallback(feedbackManager));
                        } catch(Exception ex) {
                        }
                        
                        // The keyboard is hidden only when the input field takes focus.
                        if (this.inputEdit.requestFocus()) {
                            ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.inputEdit.findFocus().getWindowToken(), 2);
                            break;
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.pc_hd_more_account_guestbook_fragment, null);
        this.loadingView = this.findView(R.id.loading_rl);
        this.inputEdit = (EditText) this.findView(R.id.et);
        this.sendButton = (Button) this.findView(R.id.send);
        this.sendButton.setOnClickListener(this);
        this.feedbackStore = new GuestFeedbackDao(this.getActivity());
        GuestbookManager feedbackManager = this.feedbackManager;
        this.feedbacks = GuestbookManager.queryGuestbookReplies(this.feedbackStore, this.pageNumber, this.pageSize, this.offset);
        this.listView = (XListView) this.findView(R.id.pc_hd_feedback_lv);
        this.listView.setPullLoadEnable(false);
        this.listView.setIsPulldownLoadmore(true);
        this.listView.setXListViewListener(this);
        this.feedbackAdapter = new GuestFeedbackAdapter(this.getActivity(), this.feedbacks);
        this.listView.setAdapter(this.feedbackAdapter);
        int position = this.feedbacks.size() == 0 ? 0 : this.feedbacks.size() - 1;
        this.listView.setSelection(position);
        if (MyApplication.getInstance().networkType == ConnectionState.UNCONN) {
            Toast.makeText(this.getActivity(), MyApplication.getResString(R.string.common_unconn), Toast.LENGTH_LONG).show();
            
        } else {
            this.loadingView.setVisibility(View.VISIBLE);
            // When online, the loading view hides after two seconds even if the poller has not yet
            // answered.
            this.uiHandler.postDelayed(new HideLoadingRunnable(this), 2000);
        }
        // Prevents a second poller when the view is recreated while isActive is still true.
        if (!this.isActive) {
            this.isActive = true;
            new FeedbackPollThread(this).start();
        }
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.isActive = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
