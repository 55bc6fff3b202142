/*
 * Marks the practice lessons view model contract and adds no members.
 */
package practice.lessons.args

import app.base.ViewModelContract

interface PracticeLessonsRoute : ViewModelContract
