// Stand-in for the in-app billing helper's Inventory, not the real library: always empty.
package com.norlatia.latestsongpopquizapp.util;

public class Inventory {

	Inventory() {
	}
}
