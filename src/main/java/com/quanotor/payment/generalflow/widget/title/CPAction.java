/*
 * Empty class that declares no fields or methods of its own.
 */
package com.quanotor.payment.generalflow.widget.title;

public class CPAction {
}
