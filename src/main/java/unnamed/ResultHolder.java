package unnamed;

public final class ResultHolder {
    public final Response result;

    public ResultHolder(Response response) {
        this.result = response;
    }
}
