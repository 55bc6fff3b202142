package app.event.bus

/** App-wide events sent through the [EventBus] between otherwise unrelated screens and view models. */
sealed class ClassroomEvent {

    /** The lessons changed (e.g. a learning session was reported): lesson lists reload. */
    data object ReloadLessons : ClassroomEvent()

    /** The user joined a classroom. */
    data object JoinedToClassroom : ClassroomEvent()

    /** The assignments of the user's classrooms changed. */
    data object AssignmentsChanged : ClassroomEvent()

    /** The badge of the classroom tab needs updating. */
    data object UpdateClassroomTabBadge : ClassroomEvent()

    /** Open the classroom tab of the dashboard. */
    data object NavigateToClassroomTab : ClassroomEvent()

    /** Open the learn tab of the dashboard. */
    data object NavigateToLearnTab : ClassroomEvent()

    /** Leave the shop of the onboarding for the onboarding items or the dashboard. */
    data object NavigateToOnboardingItemContainerOrDashboard : ClassroomEvent()

    /** Start the organization (code) login. */
    data object NavigateToOrganizationLogin : ClassroomEvent()

    /**
     * A home screen widget was pinned. Subscribers of [WidgetPinned] get every widget kind pinned, so far only
     * [StreakWidgetPinned].
     */
    sealed class WidgetPinned : ClassroomEvent()

    /** The streak widget was pinned to the home screen. */
    data object StreakWidgetPinned : WidgetPinned()
}
