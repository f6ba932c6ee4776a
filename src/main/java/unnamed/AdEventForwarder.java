/*
 * Routes rewarded-ad adapter events to whichever callback holders are currently set. Display
 * events (open, click, close, video start and end, rewards) go to adListener, load results go to
 * rewardListener, and initialization results go to initHolder. Each handler is synchronized on
 * this forwarder and reads its field once into a local, so one event uses the holder seen when it
 * began. When the matching holder is null, the event is dropped without error.
 */
package unnamed;

public final class AdEventForwarder extends ListenerStub implements RewardedAdapterListener {
    public AdapterInitHolder initHolder;
    public RewardedAdCallbacks adListener;
    /**
     * Set only through setLoadCallbacks; it receives load success and failure, not reward events.
     */
    public LoadCallbacks rewardListener;

    @Override
    public final synchronized void onRewarded(Callback wrapper, RewardData reward) {
        RewardedAdCallbacks listener = this.adListener;
        if (listener != null) {
            // The reward data is passed through unchanged; onRewardedWithoutItem uses the same
            // handler with null instead.
            listener.rewardHandler.onReward(reward);
        }
    }

    @Override
    public final synchronized void setLoadCallbacks(LoadCallbacks callbacks) {
        this.rewardListener = callbacks;
    }

    @Override
    public final synchronized void onVideoEnded() {
        RewardedAdCallbacks listener = this.adListener;
        if (listener != null) {
            listener.videoHandler.onVideoEnd();
        }
    }

    @Override
    public final synchronized void onAdOpened(Callback wrapper) {
        RewardedAdCallbacks listener = this.adListener;
        if (listener != null) {
            listener.onAdOpened(wrapper);
        }
    }

    @Override
    public final synchronized void onAdLoaded(Callback wrapper) {
        LoadCallbacks reward = this.rewardListener;
        if (reward != null) {
            // The result is set while holding the callbacks object's own lock, nested inside this
            // forwarder's lock, so the lock order here is forwarder first and callbacks second.
            // The result must be a SettableResult, or the cast throws.
            synchronized (reward) {
                ((SettableResult) reward.result).set(null);
            }
        }
    }

    @Override
    public final synchronized void onAdClicked(Callback wrapper) {
        RewardedAdCallbacks listener = this.adListener;
        if (listener != null) {
            listener.clickHandler.onClick();
        }
    }

    @Override
    public final synchronized void onInitializationFailed() {
        AdapterInitHolder holder = this.initHolder;
        if (holder != null) {
            // The holder's token must be a TokenInfo; only its name is used, to build the failure
            // log message.
            TokenInfo token = (TokenInfo) holder.token;
            String name = token.name;
            int level = AdLog.level;
            AdLog.info("Fail to initialize adapter ".concat(String.valueOf(name)));
        }
    }

    @Override
    public final synchronized void onAdFailedToLoad(Callback wrapper, int errorCode) {
        LoadCallbacks reward = this.rewardListener;
        if (reward != null) {
            reward.onLoadFailed(errorCode);
        }
    }

    @Override
    public final synchronized void onAdClosed(Callback wrapper) {
        RewardedAdCallbacks listener = this.adListener;
        if (listener != null) {
            listener.closeHandler.onClose();
        }
    }

    @Override
    public final synchronized void onVideoStarted(Callback wrapper) {
        RewardedAdCallbacks listener = this.adListener;
        if (listener != null) {
            listener.videoHandler.onVideoEvent(VideoEvent.STARTED);
        }
    }

    @Override
    public final synchronized void onInitializationSucceeded(Callback wrapper) {
        AdapterInitHolder holder = this.initHolder;
        if (holder != null) {
            TokenInfo token = (TokenInfo) holder.token;
            AdLoadTask loadTask = (AdLoadTask) holder.loadTask;
            AdapterInfo adapterInfo = (AdapterInfo) holder.adapterInfo;
            // A success builds a task of kind 25 from the holder's adapter info, load task and
            // token, and hands it to the operation's executor instead of running it inside this
            // synchronized call.
            FolderCreateTask task = new FolderCreateTask((byte) 25, adapterInfo, loadTask, token, false);
            LoadOperation operation = (LoadOperation) holder.operation;
            operation.executor.execute(task);
        }
    }

    @Override
    public final synchronized void onVideoCompleted(Callback wrapper) {
        RewardedAdCallbacks listener = this.adListener;
        if (listener != null) {
            listener.rewardHandler.onVideoComplete();
        }
    }

    @Override
    public final synchronized void onRewardedWithoutItem(Callback wrapper) {
        RewardedAdCallbacks listener = this.adListener;
        if (listener != null) {
            listener.rewardHandler.onReward(null);
        }
    }
}
