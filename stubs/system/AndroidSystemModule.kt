// Stand-in for Bitmovin Player SDK internals (not served here): the DI module of the Android
// system services (assets, handlers, loopers) that the player's providers hand out.
package system

class AndroidSystemModule
