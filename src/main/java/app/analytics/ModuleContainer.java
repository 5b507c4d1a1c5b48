/*
 * Builds a chain of stages when constructed, each stage taking the previous one: ReaderStage,
 * UserContextStore, ParserStage, ReportFileStage, then the outermost ResultTask exposed as
 * pipeline.
 */
package app.analytics;

public final class ModuleContainer {
    public final ResultTask pipeline;

    public ModuleContainer() {
        ReaderStage reader = new ReaderStage();
        UserContextStore userContextStore = new UserContextStore(reader);
        ParserStage parserStage = new ParserStage(userContextStore);
        ReportFileStage reportLoader = new ReportFileStage(parserStage);
        this.pipeline = new ResultTask(reportLoader);
    }
}
