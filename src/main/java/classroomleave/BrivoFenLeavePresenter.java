/*
 * Creates a BrivoFenLeaveViewModelImpl on each get call from three providers held since
 * construction. The exception recorder, user repository and classroom repository go to the view
 * model's constructor in that order.
 */
package classroomleave;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;
import classroom.ClassroomRepository;
import classroom.leave.BrivoFenLeaveViewModelImpl;

public final class BrivoFenLeavePresenter implements Factory<BrivoFenLeaveViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ClassroomRepository> classroomRepositoryProvider;

    public BrivoFenLeavePresenter(
            Provider<ExceptionRecorder> provider,
            Provider<UserRepository> provider2,
            Provider<ClassroomRepository> provider3
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.classroomRepositoryProvider = provider3;
    }

    @Override // app.di.internal.Factory
    public BrivoFenLeaveViewModelImpl get() {
        // Nothing is cached here: two get calls yield two view models, each built from whatever
        // the providers return at that moment.
        return new BrivoFenLeaveViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.classroomRepositoryProvider.get()
        );
    }
}
