package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;

public class DownloadHandler extends Handler implements DownloadEventListener {

	private ArrayList<DownloadEventListener> listeners = new ArrayList();

	protected final void sendStartMessage() {
		sendMessage(obtainMessage(0, null));
	}

	public void onAdd(String url, Boolean isInterrupt) {
		EventMessage message = new EventMessage(EventType.ADD_MESSAGE);
		message.put("_url_", url);
		message.put("_isInterrupt_", isInterrupt);
		EventBus.getInstance().dispatch(message);
	}

	public void onDelete(String url) {
		EventMessage message = new EventMessage(EventType.DELETE_MESSAGE);
		message.put("_url_", url);
		EventBus.getInstance().dispatch(message);
	}

	@Override
	public void onFailure(String url, String failureMsg) {
		EventMessage message = new EventMessage(EventType.FAILURE_MESSAGE);
		message.put("_url_", url);
		message.put("_failureMsg_", failureMsg);
		EventBus.getInstance().dispatch(message);
	}

	public void onFinish(String url) {
		EventMessage message = new EventMessage(EventType.FINISH_MESSAGE);
		message.put("_url_", url);
		EventBus.getInstance().dispatch(message);
	}

	@Override
	public void onProgress(String url, long totalSize, long currentSize, long speed) {
		EventMessage message = new EventMessage(EventType.PROGRESS_MESSAGE);
		message.put("_url_", url);
		message.put("_totalSize_", totalSize);
		message.put("_currentSize_", currentSize);
		message.put("_speed_", speed);
		EventBus.getInstance().dispatch(message);
	}

	@Override
	public void onSuccess(final String url) {
		StatAgent.onEvent(MyApplication.getInstance(), "result_download_complete");
		EventMessage message = new EventMessage(EventType.SUCCESS_MESSAGE);
		message.put("_url_", url);
		EventBus.getInstance().dispatch(message);
		EventType.startInstallCountRefresh();
	}

	@Override
	public final void onPause(String url) {
		EventMessage message = new EventMessage(EventType.PAUSE_MESSAGE);
		message.put("_url_", url);
		EventBus.getInstance().dispatch(message);
	}

	protected final void sendProgressMessage(String url, long totalSize, long currentSize, long speed) {

		sendMessage(obtainMessage(3, new Object[] { url, Long.valueOf(totalSize), Long.valueOf(currentSize),
				Long.valueOf(speed) }));
	}

	protected final void sendAddMessage(String url, Boolean isInterrupt) {
		sendMessage(obtainMessage(2, new Object[] { url, isInterrupt }));
	}

	protected final void sendFailureMessage(String url, String failureMsg) {
		sendMessage(obtainMessage(7, new Object[] { url, failureMsg }));
	}

	@Override
	public final void onContinue(String url) {
		EventMessage message = new EventMessage(EventType.CONTINUE_MESSAGE);
		message.put("_url_", url);
		EventBus.getInstance().dispatch(message);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			EventMessage message = new EventMessage(EventType.START_MESSAGE);
			EventBus.getInstance().dispatch(message);
			break;
		}
		case 1: {
			EventMessage message = new EventMessage(EventType.STOP_MESSAGE);
			EventBus.getInstance().dispatch(message);
			break;
		}
		case 2:
			Object[] addResponse = (Object[]) msg.obj;
			onAdd((String) addResponse[0], (Boolean) addResponse[1]);
			break;
		case 3:
			Object[] progressResponse = (Object[]) msg.obj;
			onProgress((String) progressResponse[0], ((Long) progressResponse[1]).longValue(),
					((Long) progressResponse[2]).longValue(), ((Long) progressResponse[3]).longValue());
			break;
		case 4:
			Object[] pauseResponse = (Object[]) msg.obj;
			onPause((String) pauseResponse[0]);
			break;
		case 5:
			Object[] continueResponse = (Object[]) msg.obj;
			onContinue((String) continueResponse[0]);
			break;
		case 6:
			Object[] successResponse = (Object[]) msg.obj;
			onSuccess((String) successResponse[0]);
			break;
		case 7:
			Object[] failureResponse = (Object[]) msg.obj;
			onFailure((String) failureResponse[0], (String) failureResponse[1]);
			break;
		case 8:
			Object[] deleteResponse = (Object[]) msg.obj;
			onDelete((String) deleteResponse[0]);
			break;
		case 9:
			Object[] finishResponse = (Object[]) msg.obj;
			onFinish((String) finishResponse[0]);
			break;
		}
	}

	protected final void sendPauseMessage(String url) {
		sendMessage(obtainMessage(4, new Object[] { url }));
	}

	protected final void sendFinishMessage(String url) {
		sendMessage(obtainMessage(9, new Object[] { url }));
	}

	protected final void sendDeleteMessage(String url) {
		sendMessage(obtainMessage(8, new Object[] { url }));
	}

	protected final void sendSuccessMessage(String url) {
		sendMessage(obtainMessage(6, new Object[] { url }));
	}
}
