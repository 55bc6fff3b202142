/*
 * Finds lessons in the view model's current load window whose progress is not yet known, and asks
 * the view model to load it. Each skeleton list from IntroLessonTypeSwitchFlow passes through
 * three hand-built flow stages. Empty lists are dropped, each remaining list is cut to the
 * indexFromLoadItems..indexToLoadItems window, and only LessonData entries are turned into ids.
 * The first resulting id list is then filtered against a progress map read once at the start.
 */
package app.di.dashboard

import app.settings.IntroLessonTypeSwitchFlow
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import lesson2.LessonItem

class UpdateVisibleLessonsCoroutine(
    private val viewModel: LearnViewModelImpl,
) {
    suspend operator fun invoke() {
        // A single snapshot of the progress map is taken here. Progress that arrives after this
        // point is not seen by the filter below.
        val lessonProgressMap = viewModel.lessonsProgress.first()
        val visibleLessonIds = IntroLessonTypeSwitchFlow(viewModel.contentSkeleton, 1)
            .toNonEmptyListFlow()
            .toDrariRiaList(viewModel)
            .toLessonIdList()
            .first()
            .filter { lessonId ->
                lessonId !in lessonProgressMap
            }

        // The load call is skipped when every lesson in the window already has progress or the
        // window holds no lessons.
        if (visibleLessonIds.isNotEmpty()) {
            viewModel.loadLessonsProgress(ArrayList(visibleLessonIds))
        }
    }

    private class NonEmptyListFlow(
        private val source: IntroLessonTypeSwitchFlow,
    ) : Flow<List<LessonItem>> {
        override suspend fun collect(collector: FlowCollector<List<LessonItem>>) {
            // The cast lets the generic collector stand in for the typed one. Each value is
            // treated as a list again inside emit.
            source.collect(NonEmptyListCollector(collector as FlowCollector<Any?>))
        }

        private class NonEmptyListCollector<T>(
            private val downstream: FlowCollector<T>,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val list = value as List<*>
                // Empty lists are never passed on, so first() keeps waiting until a non-empty list
                // is emitted.
                if (list.isNotEmpty()) {
                    downstream.emit(value)
                }
            }
        }
    }

    private class SlicedLessonFlow(
        private val source: NonEmptyListFlow,
        private val viewModel: LearnViewModelImpl,
    ) : Flow<List<LessonItem>> {
        override suspend fun collect(collector: FlowCollector<List<LessonItem>>) {
            source.collect(SlicedLessonCollector(collector, viewModel))
        }

        private class SlicedLessonCollector(
            private val downstream: FlowCollector<List<LessonItem>>,
            private val viewModel: LearnViewModelImpl,
        ) : FlowCollector<List<LessonItem>> {
            /**
             * Only the end of the window is clamped to the list's last index. For example, a
             * window of 10..19 over a 15-item list slices indices 10..14.
             */
            override suspend fun emit(value: List<LessonItem>) {
                downstream.emit(
                    value.slice(
                        viewModel.indexFromLoadItems..minOf(viewModel.indexToLoadItems, value.lastIndex)
                    )
                )
            }
        }
    }

    private class LessonIdFlow(
        private val source: SlicedLessonFlow,
    ) : Flow<List<Long>> {
        override suspend fun collect(collector: FlowCollector<List<Long>>) {
            source.collect(LessonIdCollector(collector))
        }

        private class LessonIdCollector(
            private val downstream: FlowCollector<List<Long>>,
        ) : FlowCollector<List<LessonItem>> {
            override suspend fun emit(value: List<LessonItem>) {
                // Only LessonData entries contribute ids. Every other LessonItem kind is dropped,
                // so the id list can be shorter than the slice.
                downstream.emit(value.filterIsInstance<LessonItem.LessonData>().map { it.id })
            }
        }
    }

    private fun IntroLessonTypeSwitchFlow.toNonEmptyListFlow(): NonEmptyListFlow {
        return NonEmptyListFlow(this)
    }

    private fun NonEmptyListFlow.toDrariRiaList(
        viewModel: LearnViewModelImpl,
    ): SlicedLessonFlow {
        return SlicedLessonFlow(this, viewModel)
    }

    private fun SlicedLessonFlow.toLessonIdList(): LessonIdFlow {
        return LessonIdFlow(this)
    }
}
