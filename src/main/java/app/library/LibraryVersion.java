/*
 * Value object pairing a library name with a version. Equality and hashing use both fields, and
 * toString is built through LayoutUtils.appendAndBuild.
 */
package app.library;

import app.color.LayoutUtils;
import util.Logger;

/** Pairs a library's name with its version. */
public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // A null version is reported to Logger, and then throw null raises a NullPointerException.
    // libraryName is stored without a check.
    if (version == null) {
      Logger.reportNull("Null version");
      throw null;
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof LibraryVersion) {
        LibraryVersion other = (LibraryVersion) o;
        if (libraryName.equals(other.libraryName) && version.equals(other.version)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Combines both fields with the same constants for every instance, so objects that are equal
    // under equals hash alike.
    return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public final String toString() {
    return LayoutUtils.appendAndBuild(
        new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
  }
}
