package app.ui.binding

// Other names the bindings of this package give to the bindings of included layouts.

/** The binding of loading_button (SalesPageBinding and StreakCardBindingImpl name it so). */
typealias LoadingButtonBinding2 = LoadingButtonBinding

/** The binding of image_with_shimmer used as an avatar (ExpressionDetailBinding and the chatbot screen). */
typealias AvatarView = ImageWithShimmerBinding

/** The binding of audio_player_view (ExpressionDetailBinding names it so). */
typealias AudioPlayerView = AudioPlayerViewBinding
