package app.owner

/** What ViewOwnerFinder finds: an owner set on a view's tag or provided to the composition. */
interface ViewOwner
