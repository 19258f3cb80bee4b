package interfaces

/**
 * TabPagerAdapter's name for the pages' interface: the same type as Refreshable.
 */
typealias TabPage = Refreshable
