package model

/**
 * The session the vault item and list screens of VaultItemContent kinds 0 and 1 were built with.
 * Nothing in the tree builds those kinds; the vault routes use kind 2.
 */
class VaultSession
