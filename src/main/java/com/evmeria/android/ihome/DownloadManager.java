package com.evmeria.android.ihome;

import android.text.TextUtils;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadManager extends Thread {

	private static DownloadManager instance;
	DownloadHandler downloadHandler;
	private TaskQueue queue;
	private Boolean running;
	List<DownloadJob> activeTasks;
	private List<DownloadJob> pendingTasks;

	private DownloadExecutor taskStore;

	private DownloadManager() {
		running = false;
		queue = new TaskQueue(this);
		activeTasks = Collections.synchronizedList(new ArrayList<DownloadJob>());
		pendingTasks = new ArrayList();

		taskStore = new DownloadExecutor();
		downloadHandler = new DownloadHandler();
	}

	private int getTaskCount() {
		return this.queue.size() + this.activeTasks.size() + this.pendingTasks.size();
	}

	private DownloadJob createTask(final DownloadInfo downloadInfo) throws MalformedURLException {
		// no task when the registry rejects the download info
		if (!DownloadTaskRegistry.registerTask(downloadInfo)) {
			return null;
		}
		// create download task and return it
		return new DownloadTask(this, downloadInfo.url, downloadInfo.localDirPath, downloadInfo.fileName);
	}

	private void startTask(DownloadJob task) {
		String url = ((FileDownloadTask) task).url;
		// notify add task event
		if (this.downloadHandler != null) {
			this.downloadHandler.sendAddMessage(url, Boolean.valueOf(false));
		}
		// add task to queue
		this.queue.queue.offer(task);
		// if download thread is not working , then open it and notify
		// download start event
		if (!(this.isAlive())) {
			this.running = true;
			this.start();
			if (this.downloadHandler != null) {
				this.downloadHandler.sendStartMessage();
			}
		}
	}

	/*
	 * stop a download task: remove it from the active list and the queue,
	 * mark its download info as stopped and notify pause
	 */
	private synchronized void completeTask(DownloadJob task) {
		if (task != null) {
			((FileDownloadTask) task).stopped = true;
			String url = ((FileDownloadTask) task).url;
			// remove task from active tasks list
			activeTasks.remove(task);
			// remove task from task queue
			this.queue.remove(task);
			// mark the download info as stopped and notify task pause
			DownloadInfo info = DownloadTaskRegistry.getDownloadInfo(url);
			if (info == null) {
				return;
			}
			info.setValid(true);
			if (this.downloadHandler == null) {
				return;
			}
			this.downloadHandler.sendPauseMessage(((FileDownloadTask) task).url);
		}
	}

	public final synchronized void cancelTask(DownloadJob task) {
		if (this.activeTasks.contains(task)) {
			DownloadTaskRegistry.remove(((FileDownloadTask) task).url);
			this.activeTasks.remove(task);
			if (this.downloadHandler == null) {
				return;
			}
			this.downloadHandler.sendFinishMessage(((FileDownloadTask) task).url);
		}
	}

	public static DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public final void setDownloadHandler(DownloadHandler handler) {
		if (handler != null) {
			this.downloadHandler = handler;
		}
	}

	public final boolean addTask(DownloadInfo downloadInfo) {
		boolean flag = false;
		// check space
		if (FileUtils2.hasEnoughSpace() && downloadInfo != null) {
			// check connect state
			if (MyApplication.getInstance().networkType == ConnectionState.UNCONN) {
				MyApplication.showToast(MyApplication.getResString(R.string.toast_unconn));
			} else if (!(TextUtils.isEmpty(downloadInfo.url))) {
				if (getTaskCount() >= 100) {
					// is overload ,notify download fail and return false
					if (this.downloadHandler != null) {
						this.downloadHandler.sendFailureMessage(downloadInfo.url,
								"OutOfMaxHandlerCount");
						return false;
					}
				} else if (isTaskQueued(downloadInfo.url)) {
					return true;
				} else {
					DownloadTaskRegistry.getDownloadInfo(downloadInfo.url);
					try {
						DownloadJob uri = createTask(downloadInfo);
						if (uri != null) {
							startTask(uri);
							flag = true;
						}
					} catch (MalformedURLException localMalformedURLException) {
						localMalformedURLException.printStackTrace();
					}
				}
			}
		}
		return flag;
	}

	private synchronized boolean isTaskQueued(String url) {
		boolean result = false;
		if (url != null) {
			// check the url in active task queue
			for (int i = 0; i < activeTasks.size(); i++) {
				FileDownloadTask task = (FileDownloadTask) activeTasks.get(i);
				if ((task == null) || (!(DownloadTaskRegistry.isSameUrl(url, task.url)))) {
					continue;
				}
				return true;
			}
			// check the url in download task queue
			for (int i = 0; i < queue.size(); i++) {
				FileDownloadTask task = (FileDownloadTask) queue.getAt(i);
				if ((task == null) || (!(DownloadTaskRegistry.isSameUrl(url, task.url)))) {
					continue;
				}
				return true;
			}
		}
		return result;
	}

	public final boolean addUrlTask(String url) {
		boolean result = false;
		// check space
		if (FileUtils2.hasEnoughSpace()) {
			// check network
			if (MyApplication.getInstance().networkType == ConnectionState.UNCONN) {
				MyApplication.showToast(MyApplication.getResString(R.string.toast_unconn));
			} else if (!(TextUtils.isEmpty(url))) {
				if (getTaskCount() >= 100) {
					if (this.downloadHandler != null) {
						this.downloadHandler.sendFailureMessage(url, "OutOfMaxHandlerCount");
					}
				} else if (isTaskQueued(url)) {
					return true;
				} else {
					DownloadInfo info = DownloadTaskRegistry.getDownloadInfo(url);
					if (info == null) {
						info = new DownloadInfo(url, "apk");
					}
					try {
						info.setValid(false);
						DownloadJob task = createTask(info);
						if (task != null) {
							startTask(task);
							result = true;
						}
					} catch (MalformedURLException localMalformedURLException) {
						localMalformedURLException.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	public final synchronized void pauseTask(String url) {
		for (int i = 0; i < activeTasks.size(); i++) {
			FileDownloadTask task = (FileDownloadTask) activeTasks.get(i);
			if ((task == null) || (!(DownloadTaskRegistry.isSameUrl(url, task.url)))) {
				continue;
			}
			completeTask(task);
		}
	}

	public final synchronized void deleteTask(String url) {
		// check the active task queue
		for (int i = 0; i < activeTasks.size(); i++) {
			FileDownloadTask task = (FileDownloadTask) activeTasks.get(i);
			if ((task == null) || (!(DownloadTaskRegistry.isSameUrl(url, task.url)))) {
				continue;
			}
			// clear the download file
			File destination = task.destFile;
			if (destination.exists()) {
				destination.delete();
			}
			File tempFile = task.tempFile;
			if (tempFile.exists()) {
				tempFile.delete();
			}
			task.stopped = true;
			// notify that the download task is deleted
			if (this.downloadHandler != null) {
				this.downloadHandler.sendDeleteMessage(task.url);
			}
			cancelTask(task);
			return;
		}
		// check the download task queue
		for (int i = 0; i < queue.size(); i++) {
			FileDownloadTask task = (FileDownloadTask) queue.getAt(i);
			if ((task == null) || (!(DownloadTaskRegistry.isSameUrl(url, task.url)))) {
				continue;
			}
			queue.remove(task);
			if (downloadHandler != null) {
				downloadHandler.sendDeleteMessage(task.url);
			}
		}
		// check the pending task list
		for (int i = 0; i < pendingTasks.size(); i++) {
			FileDownloadTask task = (FileDownloadTask) pendingTasks.get(i);
			if ((task == null) || (!(DownloadTaskRegistry.isSameUrl(url, task.url)))) {
				continue;
			}
			pendingTasks.remove(task);
			if (downloadHandler != null) {
				downloadHandler.sendDeleteMessage(task.url);
			}
		}
	}

	@Override
	public final void run() {
		super.run();
		while (this.running) {
			// get the first task from task queue
			FileDownloadTask task = (FileDownloadTask) this.queue.take();
			if (task == null) {
				continue;
			}
			// get the task info ,and check the task info
			final DownloadInfo info = DownloadTaskRegistry.getDownloadInfo(task.url);
			synchronized (this) {
				// if the info is gone or stopped, then remove the task from active task list
				if ((info == null) || (info.isValid())) {
					task.stopped = true;
					activeTasks.remove(task);
					continue;
				}
				// if task is stopped, then remove task from active task list
				if (task.stopped) {
					activeTasks.remove(task);
					continue;
				}
				// add task to active task list and start it
				activeTasks.add(task);
			}
			taskStore.execute(task.url, task);
		}
	}
}
