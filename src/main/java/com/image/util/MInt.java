package com.image.util;

/**
 * Holder so a callee can hand back a length in v.
 */
class MInt { //This class implements a mutable int class for   
	// pass integer as pointer.
	int v;
};
