/*
 * Creates one shared set of analytics services on the first request and returns that same instance
 * on every later call. The constructor gives a single time provider to a relay and to an app state
 * tracker. The tracker is then passed to the pipeline link, the preferences, both schedulers, the
 * request queue and the sender. A dispatch pair joins the sender and the relay. Once all fields
 * are assigned, the constructor queues one relay task and then pipeline tasks for stages 0 and 1,
 * in that order.
 */
package app.analytics;

public final class ServiceRegistry {
    public static ServiceRegistry instance;

    public final AppStateTracker appStateTracker;
    public final PipelineLink pipelineLink;
    public final PreferenceStore preferences;
    public final Scheduler computeScheduler;
    public final IoScheduler ioScheduler;
    public final RequestQueue requestQueue;

    public final Sender sender;
    public final Counter activityCounter;
    public final DispatchPair lifecycleTracker;
    public final Counter startupCounter;
    public final TimeProvider timeProvider = new TimeProvider();
    public final Counter dispatcher;
    public final ClockChangeReceiver stopCounter = new ClockChangeReceiver(0);
    public final ClockChangeReceiver startCounter = new ClockChangeReceiver(1);
    public final SharedState sharedState = new SharedState();

    public ServiceRegistry() {
        // The relay is held only in this local, and afterwards it is reachable only through the
        // compute scheduler and the dispatch pair.
        final ReportRelay tempRelay = new ReportRelay(this.timeProvider);
        this.appStateTracker = new AppStateTracker(this.timeProvider);
        this.pipelineLink = new PipelineLink(this.appStateTracker);
        this.preferences = new PreferenceStore(this.appStateTracker);
        this.computeScheduler = new Scheduler(tempRelay, this.appStateTracker);
        this.ioScheduler = new IoScheduler(this.appStateTracker);
        this.requestQueue = new RequestQueue(this.appStateTracker);
        this.sender = new Sender(this.appStateTracker);
        this.activityCounter = new Counter(1);
        this.lifecycleTracker = new DispatchPair(this.sender, tempRelay);
        this.startupCounter = new Counter(0);
        this.dispatcher = new Counter();

        tempRelay.enqueue(new RelayTask(tempRelay));
        this.pipelineLink.enqueue(new PipelineTask(this.pipelineLink, 0));
        this.pipelineLink.enqueue(new PipelineTask(this.pipelineLink, 1));
    }

    public static synchronized ServiceRegistry getInstance() {
        ServiceRegistry registry;
        // This inner lock uses the same class monitor that the static synchronized method already
        // holds, so the instance is created at most once.
        synchronized (ServiceRegistry.class) {
            if (instance == null) {
                instance = new ServiceRegistry();
            }
            registry = instance;
        }
        return registry;
    }
}
