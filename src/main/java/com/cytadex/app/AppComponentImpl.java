package com.cytadex.app;

import androidx.work.ListenableWorker;

import app.work.MapWorkerFactory;
import app.work.WorkerCreator;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The application component that GeneratedComponentApplication's component manager creates; it
 * fills in the application's injected fields.
 */
public final class AppComponentImpl implements ApplicationInjector {

    /**
     * The worker creators by worker class name, as MapWorkerFactory looks them up.
     */
    public final Map<String, Provider<WorkerCreator<? extends ListenableWorker>>> workerCreators = new HashMap<>();

    @Override
    public void inject(CytadexAppApplication application) {
        application.workerFactory = new MapWorkerFactory(workerCreators);
    }
}
