/*
 * Public empty class, taken as a constructor argument by WhatIsOnThePictureViewModelFactory.
 */
package app.di.factories

class WhatIsOnThePictureModule
