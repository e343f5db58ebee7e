package app.auth2;

/**
 * The screen a LoginHandler reports to; LoginActivity implements it.
 */
public interface LoginView {
}
