/*
 * Wraps a UserMetadata in a private, read-only property with no accessors.
 */
package app.session

import app.event.UserMetadata

class UserMetadataHolder(
    private val userMetadata: UserMetadata
)
