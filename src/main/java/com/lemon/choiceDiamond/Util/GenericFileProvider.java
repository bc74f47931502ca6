/*
 * An empty FileProvider subclass, so all its file-sharing behavior comes from the androidx
 * FileProvider base class.
 */
package com.lemon.choiceDiamond.Util;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
