package app.di.internal;

public final class ProvisionChecks {
  private ProvisionChecks() {}

  /** Fails when a members-injection target (or the instance a module was built with) is missing. */
  public static <T> T checkProvided(T instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    return instance;
  }
}
