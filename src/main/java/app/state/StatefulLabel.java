/*
 * Exposes a label string and a state string for one item.
 */
package app.state;

public interface StatefulLabel {
  String getLabel();

  String getState();
}
