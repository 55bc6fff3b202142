// Stand-in for the Balloon library (com.github.skydoves:balloon): the option enums ArrowPositionRules,
// ArrowOrientationRules, BalloonAlign and BalloonAnimation. No registry serves that library to this build,
// so these carry the library's constant names; the stand-in Balloon stores the arrow and animation options
// (they are visual only) and acts on BalloonAlign.
package com.skydoves.balloon

/** Where the arrow sits: relative to the balloon body or pointing at the anchor's centre. */
enum class ArrowPositionRules {
    ALIGN_BALLOON,
    ALIGN_ANCHOR,
}

/** Whether the arrow's orientation follows the side of the anchor the balloon ends up on. */
enum class ArrowOrientationRules {
    ALIGN_ANCHOR,
    ALIGN_FIXED,
}

/** The side of the anchor on which [Balloon.awaitAlign] shows the balloon. */
enum class BalloonAlign {
    START,
    END,
    TOP,
    BOTTOM,
}

/** The balloon's show/dismiss animation. */
enum class BalloonAnimation {
    NONE,
    ELASTIC,
    FADE,
    CIRCULAR,
    OVERSHOOT,
}
