package interfaces

/**
 * RenameSimpleTab's name for the rename-dialog tab interface, com.elrelin.commons.interfaces.RenameTab.
 */
typealias RenameTab = com.elrelin.commons.interfaces.RenameTab
