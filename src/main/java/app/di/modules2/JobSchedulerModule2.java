/*
 * Dagger factory for JobScheduler. Its get resolves a Context from the provider and passes it to
 * JobSchedulerModule.provideJobScheduler, returning that result.
 */
package app.di.modules2;

import android.app.job.JobScheduler;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JobSchedulerModule2 implements Factory<JobScheduler> {
    
    public static JobScheduler provideJobScheduler(JobSchedulerModule module, Context context) {
        // A null return from the module becomes a NullPointerException here instead of reaching
        // the injection site.
        return Preconditions.checkNotNull(module.provideJobScheduler(context));
        }
    
    @Override
    public JobScheduler get() {
        return provideJobScheduler(module, contextProvider.get());
        }
    
    private final JobSchedulerModule module;
    
    private final Provider<Context> contextProvider;
    
    public JobSchedulerModule2(JobSchedulerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        }
    
}
