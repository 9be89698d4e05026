// Stands in for Metrix's revenue currencies (ir.metrix.messaging); only IRR is used.
package ir.metrix.messaging

enum class RevenueCurrency { IRR }
