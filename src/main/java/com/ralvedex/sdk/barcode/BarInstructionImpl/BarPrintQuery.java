package com.ralvedex.sdk.barcode.BarInstructionImpl;

/**
 * Printer status query state kept by each command set. The command sets in this SDK send no
 * status queries, so it holds nothing yet.
 */
class BarPrintQuery {
}
