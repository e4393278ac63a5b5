package app.model;

public class AdConfig {
}
