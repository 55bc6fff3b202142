/*
 * Sealed marker type that LazyBalloon uses as the bound for its tooltip configuration.
 */
package app.tooltip

sealed interface TooltipConfig
