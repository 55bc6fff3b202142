/*
 * Runs one of two deferred fragment actions, chosen by id, and returns Unit: id 0 opens practice
 * for a lesson item on a LearnFragment's view model, and any other id reports a removed memory
 * animation to a MemoryExerciseFragment's view model.
 */
package app.di.dashboard;

import app.chatbot.emptystate.LevelItem;
import app.memory.exercise.MemoryAnimation;

import com.belriria.student.architecture.base.BaseFragment;
import com.belriria.student.feature.dashboard.learn.LearnFragment;
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentActionSupplier implements Function0 {
    public final int id;
    public final BaseFragment fragment;
    /**
     * Typed as Object so one class can carry either a lesson item or an animation; the fragment
     * and argument types must match the id, otherwise invoke throws ClassCastException, which
     * happens at invoke time, not at construction.
     */
    public final Object argument;

    public FragmentActionSupplier(BaseFragment baseFragment, Object argument, int i) {
        this.id = i;
        this.fragment = baseFragment;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                Object lessonItem = this.argument;
                LearnFragment learnFragment = (LearnFragment) baseFragment;
                learnFragment.getViewModel().openPractice((LevelItem.LevelContentLessonItem) lessonItem);
                return Unit.INSTANCE;
            default:
                BaseFragment exerciseFragment = this.fragment;
                Object animation = this.argument;
                MemoryExerciseFragment memoryExerciseFragment = (MemoryExerciseFragment) exerciseFragment;
                memoryExerciseFragment.getViewModel().onItemRemoved((MemoryAnimation) animation);
                return Unit.INSTANCE;
        }
    }
}
