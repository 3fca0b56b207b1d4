// Stand-in for the data-transport Priority enum: the three levels that PriorityMapping maps.
package transport;

public enum Priority {
   DEFAULT, VERY_LOW, HIGHEST
}
